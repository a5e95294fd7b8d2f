package app.inappmessaging;

public final class SuccessForwarder implements sd.g {
  public final hz.j_2 callback;

  public SuccessForwarder(hz.j_2 callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    // Passes the result on first, then calls b on the same callback.
    callback.onSuccess(result);
    callback.b();
  }
}
