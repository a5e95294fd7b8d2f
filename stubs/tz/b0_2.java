// Stand-in for RxJava 2's ObservableFilter operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package tz;

public final class b0_2<T> extends io.reactivex.Observable<T> {
    private final io.reactivex.Observable<T> inner;

    @SuppressWarnings("unchecked")
    public b0_2(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        this.inner = io.reactivex.Observable.wrap(source).filter(predicate);
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
        inner.subscribe(observer);
    }
}
