// Stand-in for RxJava 2's CompletableMergeIterable operator (io.reactivex.internal.operators) under its shortened name, handing on to
// the real operator.
package qz;

public final class h_2 extends io.reactivex.Completable {
    private final io.reactivex.Completable inner;

    @SuppressWarnings("unchecked")
    public h_2(Iterable<? extends io.reactivex.CompletableSource> sources) {
        this.inner = io.reactivex.Completable.merge(sources);
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        inner.subscribe(observer);
    }
}
