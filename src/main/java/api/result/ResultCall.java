package api.result;

import app.auth.Result2;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a call of a suspend endpoint that returns Result2&lt;T&gt;: every outcome, a failure included,
 * arrives as a successful Response holding a Result2 (see ResultCallback).
 */
public final class ResultCall<T> implements Call<Result2<T>> {
    public final Call<T> delegate;

    public ResultCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call<Result2<T>> clone() {
        return new ResultCall<>(delegate.clone());
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void enqueue(Callback<Result2<T>> callback) {
        delegate.enqueue(new ResultCallback((Callback) callback, this));
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response<Result2<T>> execute() {
        // Only asynchronous enqueue is supported, like UnitResultCall.
        throw new UnsupportedOperationException("ResultCall doesn't support execute");
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
