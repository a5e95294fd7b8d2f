package app.auth;

import io.reactivex.Scheduler;

/**
 * Supplies one scheduler for I/O work and one for main-thread work.
 */
public interface SchedulerProvider {

  Scheduler getIoScheduler();

  Scheduler getMainScheduler();

}
