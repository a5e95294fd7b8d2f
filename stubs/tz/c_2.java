// Stand-in for RxJava 2's ObservableAnySingle operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package tz;

public final class c_2<T> extends io.reactivex.Single<Boolean> {
    private final io.reactivex.Single<Boolean> inner;

    @SuppressWarnings("unchecked")
    public c_2(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        this.inner = io.reactivex.Observable.wrap(source).any(predicate);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super Boolean> observer) {
        inner.subscribe(observer);
    }
}
