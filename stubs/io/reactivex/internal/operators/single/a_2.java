// Stand-in for RxJava 2's SingleMap operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package io.reactivex.internal.operators.single;

public final class a_2<T, R> extends io.reactivex.Single<R> {
    private final io.reactivex.Single<R> inner;

    @SuppressWarnings("unchecked")
    public a_2(io.reactivex.SingleSource<? extends T> source, io.reactivex.functions.Function<? super T, ? extends R> mapper) {
        this.inner = io.reactivex.Single.wrap((io.reactivex.SingleSource<T>) source).map(mapper);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super R> observer) {
        inner.subscribe(observer);
    }
}
