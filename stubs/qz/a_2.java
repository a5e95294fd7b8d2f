// Stand-in for RxJava 2's CompletableEmpty under its shortened name: a = the INSTANCE, handing on to
// Completable.complete().
package qz;

public final class a_2 extends io.reactivex.Completable {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    protected void subscribeActual(io.reactivex.CompletableObserver observer) {
        io.reactivex.Completable.complete().subscribe(observer);
    }
}
