// Stand-in for RxJava 2's ObservableEmpty under its shortened name: a = the INSTANCE, handing on to
// Observable.empty().
package tz;

public final class i_2 extends io.reactivex.Observable<Object> {
    public static final i_2 a = new i_2();

    private i_2() {
    }

    @Override
    protected void subscribeActual(io.reactivex.Observer<? super Object> observer) {
        io.reactivex.Observable.empty().subscribe(observer);
    }
}
