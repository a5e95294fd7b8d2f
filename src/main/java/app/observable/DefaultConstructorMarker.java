package app.observable;

import java.lang.reflect.Type;

import app.coroutines.CoroutineUtils;

import io.reactivex.Scheduler;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * RxCallAdapterFactory's adapter for Completable return types: the body is not read, and an error
 * response fails the Completable with the backend's ApiException.
 */
public final class DefaultConstructorMarker implements CallAdapter<Object, Object> {
    public final Scheduler scheduler;
    public final ExceptionMapper exceptionMapper;
    public final CoroutineUtils coroutineUtils;

    public DefaultConstructorMarker(Scheduler scheduler, ExceptionMapper exceptionMapper, CoroutineUtils coroutineUtils) {
        this.scheduler = scheduler;
        this.exceptionMapper = exceptionMapper;
        this.coroutineUtils = coroutineUtils;
    }

    @Override
    public Type responseType() {
        return Unit.class;
    }

    @Override
    public Object adapt(Call<Object> call) {
        return RxCalls.bodies(call, scheduler, exceptionMapper, null).ignoreElements();
    }
}
