// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers: a() = mainThread().
package iz;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static io.reactivex.Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
