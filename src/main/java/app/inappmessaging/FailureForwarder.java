package app.inappmessaging;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Reports the exception to the callback, then calls b, always in that order.
 */
public final class FailureForwarder implements OnFailureListener {
    public final hz.j_2 callback;

    public FailureForwarder(hz.j_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.a(e);
        callback.b();
    }
}
