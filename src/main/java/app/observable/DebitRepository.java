/*
 * Turns a Retrofit call into a Single or Flowable of its bodies: RxCalls.bodies builds one stream
 * from the call, scheduler, exception mapper and converter, and kind picks the final conversion.
 */
package app.observable;

import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Scheduler;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * RxCallAdapterFactory's adapter for Single (kind 1) and Flowable (kind 0) return types.
 */
public final class DebitRepository implements CallAdapter<Object, Object> {
    public final Scheduler scheduler;
    public final Type responseType;
    public final ExceptionMapper exceptionMapper;
    public final ResponseTransform<?> converter;
    public final int kind;

    public DebitRepository(Scheduler scheduler, Type responseType, ExceptionMapper exceptionMapper,
                           ResponseTransform<?> converter, int kind) {
        this.scheduler = scheduler;
        this.responseType = responseType;
        this.exceptionMapper = exceptionMapper;
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call<Object> call) {
        // Any kind but 1 gives the Flowable; singleOrError fails if the stream is empty or has
        // several items, and LATEST keeps only the newest body while the subscriber lags.
        return kind == 1
                ? RxCalls.bodies(call, scheduler, exceptionMapper, converter).singleOrError()
                : RxCalls.bodies(call, scheduler, exceptionMapper, converter).toFlowable(BackpressureStrategy.LATEST);
    }
}
