/*
 * Retrofit call-adapter factory that picks an RxJava adapter from a service method's return type
 * and hands each one the same scheduler, exception mapper and response transform. Completable
 * returns get a DefaultConstructorMarker without further checks. Single, Maybe, Flowable and
 * Observable returns must be parameterized, and their element type must be assignable to
 * modelClass. Returning null tells Retrofit to try the next registered factory, which happens for
 * any other raw type or for an element type outside modelClass.
 */
package app.observable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import app.coroutines.CoroutineUtils;

public final class RxCallAdapterFactory extends CallAdapter.Factory {
    public final ExceptionMapper exceptionMapper;
    public final ResponseTransform<?> converter;
    /**
     * Upper bound for the element types this factory accepts; Single<Foo> is adapted only when Foo
     * is modelClass or a subtype of it.
     */
    public final Class<?> modelClass;
    public final Scheduler scheduler;

    public RxCallAdapterFactory(Class modelClass, ExceptionMapper exceptionMapper, ResponseTransform unit2, Scheduler scheduler, int mask) {
        super();
        // Default-argument mask: bit 8 selects the io() scheduler, otherwise the given one is kept
        if ((mask & 8) != 0) {
            scheduler = Schedulers.io();
            Intrinsics.checkNotNullExpressionValue(scheduler, "io()");
        }
        this.modelClass = modelClass;
        this.exceptionMapper = exceptionMapper;
        this.converter = unit2;
        this.scheduler = scheduler;
    }

    @Override // retrofit2.CallAdapter.Factory
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Class rawType = CallAdapter.Factory.getRawType(returnType);
        boolean isCompletable = Intrinsics.areEqual(rawType, Completable.class);
        boolean isFlowable = Intrinsics.areEqual(rawType, Flowable.class);
        boolean isSingle = Intrinsics.areEqual(rawType, Single.class);
        boolean isMaybe = Intrinsics.areEqual(rawType, Maybe.class);
        boolean isObservable = Intrinsics.areEqual(rawType, Observable.class);
        if (isCompletable) {
            // Completable has no element type, so it skips the parameter and modelClass checks
            // below and gets a fresh CoroutineUtils on each get call.
            return new DefaultConstructorMarker(this.scheduler, this.exceptionMapper, new CoroutineUtils());
        }
        if (!isFlowable && !isSingle && !isMaybe && !isObservable) {
            return null;
        }
        // A raw Single or Observable without a type argument is a hard error, unlike unsupported
        // types, which are declined with null.
        if (!(returnType instanceof ParameterizedType)) {
            String simpleName = rawType.getSimpleName();
            throw new IllegalStateException(((Object) simpleName) + " return type must be parametrized as " + ((Object) simpleName) + "<Foo> or " + ((Object) simpleName) + "<? extends Foo>");
        }
        // For Single<? extends User> the upper bound is User, and its raw class is what modelClass
        // is tested against.
        Type parameterUpperBound = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        Class rawType2 = CallAdapter.Factory.getRawType(parameterUpperBound);
        if (!this.modelClass.isAssignableFrom(rawType2)) {
            return null;
        }
        if (((Object) this.modelClass) instanceof ParameterizedType) {
            Intrinsics.checkNotNullExpressionValue(rawType2, "rawObservableType");
            parameterUpperBound = rawType2;
        } else {
            Intrinsics.checkNotNullExpressionValue(parameterUpperBound, "observableType");
        }
        // DebitRepository serves both Single and Flowable, told apart by the trailing 1 or 0; the
        // last branch is reached only for Observable, because the check above already limited the
        // raw type to these four.
        return isSingle ? new DebitRepository(this.scheduler, parameterUpperBound, this.exceptionMapper, this.converter, 1) : isMaybe ? new ErrorHandlingCallAdapter(this.scheduler, parameterUpperBound, this.exceptionMapper, this.converter) : isFlowable ? new DebitRepository(this.scheduler, parameterUpperBound, this.exceptionMapper, this.converter, 0) : new LoyaltyRewardsGridManager(this.scheduler, parameterUpperBound, this.exceptionMapper, this.converter);
    }
}
