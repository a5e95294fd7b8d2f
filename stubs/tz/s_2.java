// Stand-in for RxJava 2's ObservableMap operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package tz;

public final class s_2<T, U> extends io.reactivex.Observable<U> {
    private final io.reactivex.Observable<U> inner;

    @SuppressWarnings("unchecked")
    public s_2(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Function<? super T, ? extends U> mapper) {
        this.inner = io.reactivex.Observable.wrap(source).map(mapper);
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super U> observer) {
        inner.subscribe(observer);
    }
}
