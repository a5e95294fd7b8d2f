// Stand-in for RxJava 2's io.reactivex.disposables.Disposable under its shortened name; a() = dispose(),
// d() = isDisposed().
package jz;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    /** dispose */
    default void a() {
        dispose();
    }

    /** isDisposed */
    default boolean d() {
        return isDisposed();
    }

    /** A real Disposable seen under this name. */
    static b_2 wrap(final Disposable disposable) {
        if (disposable instanceof b_2) {
            return (b_2) disposable;
        }
        return new b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
