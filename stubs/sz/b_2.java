// Stand-in for RxJava 2's MaybeEmpty under its shortened name: a = the INSTANCE, handing on to Maybe.empty().
package sz;

public final class b_2 extends io.reactivex.Maybe<Object> {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super Object> observer) {
        io.reactivex.Maybe.empty().subscribe(observer);
    }
}
