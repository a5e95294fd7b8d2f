// Stand-in for RxJava 2's MaybeJust under a readable name, handing on to the real operator (as sz.j_2 does).
package maybe;

public final class JustMaybe<T> extends io.reactivex.Maybe<T> {
    private final io.reactivex.Maybe<T> inner;

    public JustMaybe(T value) {
        this.inner = io.reactivex.Maybe.just(value);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
