// Stand-in for RxJava 2's io.reactivex.MaybeEmitter under its shortened name: a(error) = onError,
// b() = onComplete.
package hz;

import io.reactivex.MaybeEmitter;

public interface j_2<T> extends MaybeEmitter<T> {
    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** onComplete */
    default void b() {
        onComplete();
    }
}
