package app.auth;

import io.reactivex.Scheduler;

/**
 * Supplies one scheduler for I/O work and one for main-thread work.
 */
public interface SchedulerProvider {

  Scheduler getIoScheduler();

  Scheduler getMainScheduler();

  /** The I/O scheduler under the name the transfer-details page calls. */
  default Scheduler background() {
    return getIoScheduler();
  }

  /** The main-thread scheduler under the name the transfer-details page calls. */
  default Scheduler main() {
    return getMainScheduler();
  }

}
