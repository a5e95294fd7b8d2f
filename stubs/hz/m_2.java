// Stand-in for RxJava 2's io.reactivex.Observable under its shortened name. Each shortened operator hands on
// to the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public abstract class m_2<T> extends Observable<T> implements p_2<T> {

    /** A real ObservableSource seen under this name. */
    @SuppressWarnings("unchecked")
    public static <T> m_2<T> wrap(final ObservableSource<T> source) {
        if (source instanceof m_2) {
            return (m_2<T>) source;
        }
        return new m_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** combineLatest */
    public static <T1, T2, R> m_2<R> g(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return wrap(Observable.combineLatest(source1, source2, combiner));
    }

    /** subscribeOn */
    public final m_2<T> A(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** switchMap */
    public final <R> m_2<R> B(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(switchMap(mapper));
    }

    /** take */
    public final m_2<T> C(long count) {
        return wrap(take(count));
    }

    /** distinctUntilChanged */
    public final m_2<T> j() {
        return wrap(distinctUntilChanged());
    }

    /** doOnComplete */
    public final m_2<T> k(Action onComplete) {
        return wrap(doOnComplete(onComplete));
    }

    /** doOnNext */
    public final m_2<T> l(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    /** doOnError */
    public final m_2<T> m(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** filter */
    public final m_2<T> n(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** map */
    public final <R> m_2<R> r(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn */
    public final m_2<T> s(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** ofType */
    public final <U> m_2<U> t(Class<U> type) {
        return wrap(ofType(type));
    }

    /** onErrorResumeNext */
    public final m_2<T> u(Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
        return wrap(onErrorResumeNext(resumeFunction));
    }

    /** startWith */
    public final m_2<T> x(T item) {
        return wrap(startWith(item));
    }

    /** subscribe */
    public final io.reactivex.disposables.Disposable y(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
            Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return subscribe(onNext, onError, onComplete, onSubscribe);
    }
}
