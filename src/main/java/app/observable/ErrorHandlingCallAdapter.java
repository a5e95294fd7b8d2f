/*
 * Turns a Retrofit call into a Maybe of its body, built on the same RxCalls.bodies stream as the
 * Single and Flowable adapter, with this adapter's scheduler, exception mapper and converter.
 */
package app.observable;

import java.lang.reflect.Type;

import io.reactivex.Scheduler;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * RxCallAdapterFactory's adapter for Maybe return types.
 */
public final class ErrorHandlingCallAdapter implements CallAdapter<Object, Object> {
    public final Scheduler scheduler;
    public final Type responseType;
    public final ExceptionMapper exceptionMapper;
    public final ResponseTransform<?> converter;

    public ErrorHandlingCallAdapter(Scheduler scheduler, Type responseType, ExceptionMapper exceptionMapper,
                                    ResponseTransform<?> converter) {
        this.scheduler = scheduler;
        this.responseType = responseType;
        this.exceptionMapper = exceptionMapper;
        this.converter = converter;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<Object> call) {
        // firstElement takes only the first body and completes empty if the stream ends without
        // one, where singleOrError would fail.
        return RxCalls.bodies(call, scheduler, exceptionMapper, converter).firstElement();
    }
}
