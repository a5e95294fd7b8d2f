// Stand-in for RxJava 2's SingleDoOnSubscribe operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package uz;

public final class c_2<T> extends io.reactivex.Single<T> {
    private final io.reactivex.Single<T> inner;

    @SuppressWarnings("unchecked")
    public c_2(io.reactivex.SingleSource<T> source, io.reactivex.functions.Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        this.inner = io.reactivex.Single.wrap(source).doOnSubscribe(onSubscribe);
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        inner.subscribe(observer);
    }
}
