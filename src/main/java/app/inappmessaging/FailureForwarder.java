package app.inappmessaging;

/**
 * Reports the exception to the callback, then calls b, always in that order.
 */
public final class FailureForwarder implements sd.f_2 {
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
