/*
 * Wraps a Retrofit Call<Unit> so that enqueued requests report Result2<Unit> outcomes through
 * UnitResultCallback, while cancellation, request, timeout and state queries pass straight through
 * to the delegate.
 */
package api.result;

import kotlin.Unit;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.auth.Result2;

/**
 * Call that's specific to a ResultCall, so it should return Result2<Unit> instead of just Result
 */
public final class UnitResultCall implements Call {
    public final Call<Unit> delegate;

    public UnitResultCall(Call<Unit> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call clone() {
        // Rewrapping the cloned delegate keeps the clone adapted, so it also yields Result2
        // values.
        Call<Unit> cloned = delegate.clone();
        return new UnitResultCall(cloned);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void enqueue(Callback callback) {
        delegate.enqueue(new UnitResultCallback(callback, this));
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public Response<Result2<Unit>> execute() {
        // Only enqueue is supported; a synchronous execute always throws.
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
