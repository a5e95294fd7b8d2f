// Stand-in for RxJava 2's io.reactivex.SingleEmitter under its shortened name: a(error) = onError.
package hz;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface t_2<T> extends SingleEmitter<T> {
    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** A real SingleEmitter seen under this name. */
    static <T> t_2<T> wrap(final SingleEmitter<T> emitter) {
        if (emitter instanceof t_2) {
            return (t_2<T>) emitter;
        }
        return new t_2<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void setDisposable(Disposable disposable) {
                emitter.setDisposable(disposable);
            }

            @Override
            public void setCancellable(Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public boolean tryOnError(Throwable error) {
                return emitter.tryOnError(error);
            }
        };
    }
}
