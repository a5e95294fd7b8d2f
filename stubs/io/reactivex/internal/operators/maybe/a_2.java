// Stand-in for RxJava 2's MaybeMap operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package io.reactivex.internal.operators.maybe;

public final class a_2<T, R> extends io.reactivex.Maybe<R> {
    private final io.reactivex.Maybe<R> inner;

    @SuppressWarnings("unchecked")
    public a_2(io.reactivex.MaybeSource<T> source, io.reactivex.functions.Function<? super T, ? extends R> mapper) {
        this.inner = io.reactivex.Maybe.wrap(source).map(mapper);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super R> observer) {
        inner.subscribe(observer);
    }
}
