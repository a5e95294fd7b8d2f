package app.auth;

import reactive.SchedulerHolder;

/**
 * Supplies one scheduler for I/O work and one for main-thread work.
 */
public interface SchedulerProvider {

  SchedulerHolder getIoScheduler();

  SchedulerHolder getMainScheduler();

}
