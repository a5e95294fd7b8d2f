// Stand-in for RxJava 2's ObservableJust operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package io.reactivex.internal.operators.observable;

public final class a_2<T> extends io.reactivex.Observable<T> {
    private final io.reactivex.Observable<T> inner;

    @SuppressWarnings("unchecked")
    public a_2(T value) {
        this.inner = io.reactivex.Observable.just(value);
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
        inner.subscribe(observer);
    }
}
