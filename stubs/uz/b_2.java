// Stand-in for RxJava 2's SingleDoOnError operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class b_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public b_2(io.reactivex.SingleSource<T> source, io.reactivex.functions.Consumer<? super Throwable> onError) {
        this.inner = io.reactivex.Single.wrap(source).doOnError(onError);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
