// Stand-in for RxJava 2's io.reactivex.schedulers.Schedulers under its shortened name: c = io().
package e00;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static final io.reactivex.Scheduler c = Schedulers.io();
}
