/*
 * Adapts a Retrofit Call into an Observable. Each subscription runs a fresh clone of the call
 * synchronously on the subscribing thread, then emits the Response and completes. Disposing the
 * subscription cancels that clone, and a cancelled clone emits nothing further.
 */
package app.observable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.EOFException;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.exceptions.Exceptions;

public final class CallObservable<T> extends Observable<Response<T>> {
    public final Call<T> originalCall;

    public static final class CallDisposable implements Disposable {

        public final Call<?> call;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean isDisposed() {
            // Disposal state is the clone's cancellation state, so a call cancelled elsewhere also
            // reads as disposed.
            return this.call.isCanceled();
        }

        @Override
        public void dispose() {
            this.call.cancel();
        }
    }

    public CallObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // Cloning lets the observable be subscribed more than once, because a Retrofit Call can
        // only be executed once.
        Call<T> call = this.originalCall.clone();
        // Handed over before execute, so the observer can cancel the blocking request while it
        // runs.
        observer.onSubscribe(new CallDisposable(call));
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                // Set before onComplete, so an exception thrown by onComplete goes to
                // RxJavaPlugins instead of producing a second terminal event.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            // An unexpected end of stream fails the call like any other error.
            if (error instanceof EOFException) {
                observer.onError(error);
                return;
            }
            Exceptions.throwIfFatal(error);
            if (terminated) {
                RxJavaPlugins.onError(error);
                return;
            }
            // Errors after cancellation are dropped. If onError itself throws, both errors reach
            // RxJavaPlugins together as a CompositeException.
            if (!call.isCanceled()) {
                try {
                    observer.onError(error);
                } catch (Throwable secondError) {
                    Exceptions.throwIfFatal(secondError);
                    RxJavaPlugins.onError(new CompositeException(error, secondError));
                }
            }
        }
    }
}
