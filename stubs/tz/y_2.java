// Stand-in for RxJava 2's ObservableSingleSingle operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package tz;

public final class y_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public y_2(io.reactivex.ObservableSource<? extends T> source, T defaultValue) {
        this.inner = defaultValue != null ? io.reactivex.Observable.wrap((io.reactivex.ObservableSource<T>) source).single(defaultValue) : io.reactivex.Observable.wrap((io.reactivex.ObservableSource<T>) source).singleOrError();
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
