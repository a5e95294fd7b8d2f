// Stand-in for RxJava 2's io.reactivex.Completable under its shortened name. Each shortened operator hands on
// to the real operator and shows its result under this name again (wrap).
package hz;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public abstract class a_2 extends Completable {

    /** A real CompletableSource seen under this name. */
    public static a_2 wrap(final CompletableSource source) {
        if (source instanceof a_2) {
            return (a_2) source;
        }
        return new a_2() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }
}
