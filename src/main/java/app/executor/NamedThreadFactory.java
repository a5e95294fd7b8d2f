/*
 * Thread factory handed to each pool's executor. Every thread it builds is named from a fixed
 * prefix plus the pool name and set to maximum priority.
 */
package app.executor;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

/**
 * Creates named, maximum-priority threads for the executor of a pool.
 */
public class NamedThreadFactory implements ThreadFactory {

  public final ExecutorRegistry registry;
  public final String           poolName;

  public NamedThreadFactory(ExecutorRegistry registry, String poolName) {
    this.registry = registry;
    this.poolName = poolName;
  }

  @Override public Thread newThread(Runnable r) {
    ExecutorRegistry registry = this.registry;
    String poolName = this.poolName;
    Objects.requireNonNull(registry);
    Thread threadPickedUp = new Thread(r);
    // Example: pool "prefs" gives the thread name binaryprefs-pool-prefs, and every thread of one
    // pool shares that name.
    threadPickedUp.setName(String.format("binaryprefs-pool-%s", poolName));
    threadPickedUp.setPriority(Thread.MAX_PRIORITY);
    return threadPickedUp;
  }
}
