// Stand-in for RxJava 2's MaybeFromCallable operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package sz;

public final class f_2<T> extends io.reactivex.Maybe<T> {
    private final io.reactivex.Maybe<T> inner;

    @SuppressWarnings("unchecked")
    public f_2(java.util.concurrent.Callable<? extends T> callable) {
        this.inner = io.reactivex.Maybe.fromCallable(callable);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
