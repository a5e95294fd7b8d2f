/*
 * Provides a ReferenceCleaner that uses the default cleanup action. The shared INSTANCE is the
 * provider to register. create starts the cleaner's drain thread before returning it, so a new
 * thread is started for each call.
 */
package cleaner;

import cleanup.DefaultCleanupAction;
import cleanup.ReferenceCleaner;

import components.ComponentContainer;
import components.ComponentProvider;

import tasks.DispatchingRunnable;

public final class MlKitCleanerFactory implements ComponentProvider {

  public static final ComponentProvider INSTANCE = new MlKitCleanerFactory();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    ReferenceCleaner cleaner = new ReferenceCleaner();
    Runnable cleanupAction = DefaultCleanupAction.INSTANCE;
    // The cleaner tracks itself, then its queue is drained on a daemon thread
    ReferenceCleaner.PhantomCleanable phantomCleanable =
        new ReferenceCleaner.PhantomCleanable(cleaner, cleaner.queue, cleaner.cleanables, cleanupAction, null);
    cleaner.cleanables.add(phantomCleanable);
    DispatchingRunnable drainTask =
        new DispatchingRunnable(cleaner.queue, cleaner.cleanables, 6);
    Thread thread = new Thread(drainTask, "MlKitCleaner");
    // As a daemon thread it does not keep the JVM running once other threads end.
    thread.setDaemon(true);
    thread.start();
    return cleaner;
  }
}
