// Stand-in for RxJava 2's SingleFromCallable operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class f_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public f_2(java.util.concurrent.Callable<? extends T> callable) {
        this.inner = io.reactivex.Single.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
