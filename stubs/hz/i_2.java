// Stand-in for RxJava 2's io.reactivex.Maybe under its shortened name. Each shortened operator hands on to
// the real operator and shows its result under this name again (wrap): b = defaultIfEmpty, c = doOnError,
// e = doOnSuccess, j = observeOn, k = onErrorResumeNext, h = just.
package hz;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public abstract class i_2<T> extends Maybe<T> implements l_2<T> {

    /** A real MaybeSource seen under this name. */
    @SuppressWarnings("unchecked")
    public static <T> i_2<T> wrap(final MaybeSource<T> source) {
        if (source instanceof i_2) {
            return (i_2<T>) source;
        }
        return new i_2<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** just */
    public static <T> i_2<T> h(T item) {
        return wrap(Maybe.just(item));
    }

    /** defaultIfEmpty */
    public final i_2<T> b(T defaultItem) {
        return wrap(defaultIfEmpty(defaultItem));
    }

    /** doOnError */
    public final i_2<T> c(io.reactivex.functions.Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** doOnSuccess */
    public final i_2<T> e(io.reactivex.functions.Consumer<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    /** observeOn */
    public final i_2<T> j(io.reactivex.Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final i_2<T> k(MaybeSource<? extends T> next) {
        return wrap(onErrorResumeNext(next));
    }
}
