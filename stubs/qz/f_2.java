// Stand-in for RxJava 2's CompletableFromSingle operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package qz;

public final class f_2<T> extends io.reactivex.Completable {
    private final io.reactivex.Completable inner;

    @SuppressWarnings("unchecked")
    public f_2(io.reactivex.SingleSource<T> source) {
        this.inner = io.reactivex.Completable.fromSingle(source);
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
