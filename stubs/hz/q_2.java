// Stand-in for RxJava 2's io.reactivex.Observer under its shortened name: a = onError, b = onComplete,
// c = onSubscribe, e = onNext.
package hz;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface q_2<T> extends Observer<T> {
    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** onComplete */
    default void b() {
        onComplete();
    }

    /** onSubscribe */
    default void c(Disposable disposable) {
        onSubscribe(disposable);
    }

    /** onNext */
    default void e(T value) {
        onNext(value);
    }
}
