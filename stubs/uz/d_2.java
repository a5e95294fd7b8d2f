// Stand-in for RxJava 2's SingleDoOnSuccess operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class d_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public d_2(io.reactivex.SingleSource<T> source, io.reactivex.functions.Consumer<? super T> onSuccess) {
        this.inner = io.reactivex.Single.wrap(source).doOnSuccess(onSuccess);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
