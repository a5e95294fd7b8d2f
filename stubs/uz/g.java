// Stand-in for RxJava 2's SingleJust operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class g<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    public g(T value) {
        this.inner = io.reactivex.Single.just(value);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
