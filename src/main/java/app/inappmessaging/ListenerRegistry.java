/*
 * Each instance keeps four listener maps, one per event type, keyed by an arbitrary object. The
 * queue and executor are static, created once when the class initializes, and shared by every
 * instance.
 */
package app.inappmessaging;

import app.camera.support.StringBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the registered listeners by key and a single-thread executor for listener work.
 */
public class ListenerRegistry {

  public static BlockingQueue<Runnable> workQueue;

  public static final ThreadPoolExecutor executor;

  public Map<Object, ImpressionListener> impressionListeners = new HashMap<>();
  public Map<Object, DismissListener> dismissListeners = new HashMap<>();
  public Map<Object, ClickListener> clickListeners = new HashMap<>();
  public Map<Object, ErrorListener> errorListeners = new HashMap<>();

  static {
    new ListenerRegistry();
    workQueue = new LinkedBlockingQueue<>();
    // Core and maximum pool size are both 1, so queued listener tasks run one at a time in
    // submission order. The `LinkedBlockingQueue` is unbounded, so extra work waits in the queue
    // instead of being rejected.
    executor = new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS, workQueue, new NamedThreadFactory("EventListeners-"));
    // Lets even the single core thread exit after 15 seconds idle. The next submitted task then
    // starts a new thread through the factory.
    executor.allowCoreThreadTimeOut(true);
  }

  public static class ClickListener extends TypedListener<Object> {
  }

  public static class DismissListener extends TypedListener<Object> {
  }

  public static class ImpressionListener extends TypedListener<Object> {
  }

  public static class ErrorListener extends TypedListener<Object> {
  }

  /**
   * Empty base type. The four listener subclasses add no members of their own.
   */
  public abstract static class TypedListener<T> {
  }

  public static class NamedThreadFactory implements ThreadFactory {
    /**
     * Per-factory counter starting at 1, so the threads are named `FIAM-EventListeners-1`,
     * `FIAM-EventListeners-2`, and so on.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
      this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable,
          StringBuilders.newBuilder("FIAM-").append(namePrefix).append(threadNumber.getAndIncrement()).toString());
      thread.setDaemon(false);
      // Priority 9 is one step below `Thread.MAX_PRIORITY` (10).
      thread.setPriority(9);
      return thread;
    }
  }
}
