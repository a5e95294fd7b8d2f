/*
 * Runnable that calls syncPacks on the session's service with the value of stateManager.i(), then
 * attaches, on the session executor, an ExtractionSuccessListener bound to stateManager and
 * SharedHelpers.NO_OP_FILTER as the failure listener.
 */
package app.shared;

import com.google.android.play.core.assetpacks.c_2;

import java.util.Objects;
import java.util.concurrent.Executor;

import tasks.Task;

public final class ExtractionTask implements Runnable {

  public final ExtractionTaskProvider session;

  public ExtractionTask(ExtractionTaskProvider session) {
    this.session = session;
  }

  @Override
  public void run() {
    final ExtractionTaskProvider session = this.session;
    Task task = session.serviceProvider.get().syncPacks(session.stateManager.i());
    Executor executor = session.executor.get();
    c_2 stateManager = session.stateManager;
    // Throws NullPointerException before the success listener is built if the session has no
    // stateManager.
    Objects.requireNonNull(stateManager);
    task.addOnSuccessListener(executor, new ExtractionSuccessListener(stateManager));
    task.addOnFailureListener(session.executor.get(), SharedHelpers.NO_OP_FILTER);
  }

}
