// Stand-in for RxJava 2's io.reactivex.Single under its shortened name. Each shortened operator hands on to
// the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class s_2<T> extends Single<T> {

    /** A real SingleSource seen under this name. */
    @SuppressWarnings("unchecked")
    public static <T> s_2<T> wrap(final SingleSource<T> source) {
        if (source instanceof s_2) {
            return (s_2<T>) source;
        }
        return new s_2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** just */
    public static <T> s_2<T> l(T item) {
        return wrap(Single.just(item));
    }

    /** zip */
    public static <T1, T2, R> s_2<R> w(SingleSource<? extends T1> source1, SingleSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Single.zip(source1, source2, zipper));
    }

    /** map */
    public final <R> s_2<R> m(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn */
    public final s_2<T> n(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe */
    public final jz.b_2 q(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return jz.b_2.wrap(subscribe(onSuccess, onError));
    }
}
