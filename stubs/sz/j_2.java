// Stand-in for RxJava 2's MaybeJust operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package sz;

public final class j_2<T> extends io.reactivex.Maybe<T> {
    private final io.reactivex.Maybe<T> inner;

    @SuppressWarnings("unchecked")
    public j_2(T value) {
        this.inner = io.reactivex.Maybe.just(value);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
