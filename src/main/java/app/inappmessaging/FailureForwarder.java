/*
 * Turns a Play services task failure into a Maybe error carrying the same exception.
 */
package app.inappmessaging;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.MaybeEmitter;

public final class FailureForwarder implements OnFailureListener {
    public final MaybeEmitter callback;

    public FailureForwarder(MaybeEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.onError(e);
        // Once onError has ended the emitter, this completion has no effect.
        callback.onComplete();
    }
}
