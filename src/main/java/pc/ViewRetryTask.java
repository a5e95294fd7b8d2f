/*
 * Retries processing of a view by calling the owner's processView again with the same callback and
 * one fewer retry; for example, 3 left becomes 2.
 */
package pc;

import android.view.View;

public final class ViewRetryTask implements Runnable {
  public final ViewProcessor owner;
  public final View view;
  public final ViewResultCallback callback;
  public final int retriesLeft;

  @Override
  public final void run() {
    owner.processView(view, callback, retriesLeft - 1);
  }

  public ViewRetryTask(ViewProcessor owner, View view, ViewResultCallback callback, int retriesLeft) {
    this.owner = owner;
    this.view = view;
    this.callback = callback;
    this.retriesLeft = retriesLeft;
  }
}
