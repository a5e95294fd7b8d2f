/*
 * Passes a task's success result to a Maybe emitter, which ends the Maybe.
 */
package app.inappmessaging;

import io.reactivex.MaybeEmitter;

public final class SuccessForwarder implements sd.g {
  public final MaybeEmitter callback;

  public SuccessForwarder(MaybeEmitter callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    callback.onSuccess(result);
    callback.onComplete();
  }
}
