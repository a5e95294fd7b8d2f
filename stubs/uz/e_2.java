// Stand-in for RxJava 2's SingleError operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class e_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public e_2(java.util.concurrent.Callable<? extends Throwable> errorSupplier) {
        this.inner = io.reactivex.Single.error(errorSupplier);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
