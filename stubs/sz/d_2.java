// Stand-in for RxJava 2's MaybeFilter operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package sz;

public final class d_2<T> extends io.reactivex.Maybe<T> {
    private final io.reactivex.Maybe<T> inner;

    @SuppressWarnings("unchecked")
    public d_2(io.reactivex.MaybeSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        this.inner = io.reactivex.Maybe.wrap(source).filter(predicate);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
