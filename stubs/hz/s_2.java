// Stand-in for RxJava 2's io.reactivex.Single under its shortened name. Each shortened operator hands on to
// the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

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
    public final io.reactivex.disposables.Disposable q(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** doOnSuccess */
    public final s_2<T> g(Consumer<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    /** doFinally */
    public final s_2<T> e(Action onFinally) {
        return wrap(doFinally(onFinally));
    }

    /** doOnSubscribe */
    public final s_2<T> f(Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return wrap(doOnSubscribe(onSubscribe));
    }

    /** filter */
    public final i_2<T> i(Predicate<? super T> predicate) {
        return i_2.wrap(filter(predicate));
    }

    /** flatMap */
    public final <R> s_2<R> j(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** ignoreElement */
    public final a_2 j() {
        return a_2.wrap(ignoreElement());
    }

    /** flatMapCompletable */
    public final a_2 k(Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        return a_2.wrap(flatMapCompletable(mapper));
    }

    /** subscribeOn */
    public final s_2<T> s(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** toObservable */
    public final m_2<T> t() {
        return m_2.wrap(toObservable());
    }
}
