/*
 * ViewModel that acts as a Disposer by forwarding every call to the disposer field: the one given
 * or, when none is, a new DisposableRegistry. Subscriptions added while the view model lives are
 * disposed in onCleared, which also cancels the coroutine scope when one was given. The no-arg
 * constructor drops both, giving the view model its own registry and no scope.
 */
package app.rx;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.ImageUtils;
import androidx.lifecycle.ViewModel;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import rx.events.DisposableRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import result.Result2;

public class DisposerViewModel extends ViewModel implements Disposer {

    /**
     * The disposer exactly as passed in, possibly null; no call goes through this field.
     */
    public final Disposer delegate;
    /**
     * The disposer in use: the given one, or a fresh DisposableRegistry when the given one is
     * null.
     */
    public final Disposer disposer;
    /**
     * May be null; onCleared cancels it only when present.
     */
    public final CoroutineScope scope;

    public DisposerViewModel(Disposer disposer, CoroutineScope scope) {
        this.delegate = disposer;
        this.scope = scope;
        this.disposer = (delegate == null) ? new DisposableRegistry() : delegate;
    }

    // Bit 0 of defaults drops the given disposer, bit 1 drops the given scope.
    public DisposerViewModel(Disposer disposer, CoroutineScope scope, int defaults) {
        // Example: defaults 2 keeps the disposer but passes a null scope; defaults 3 drops both.
        this((defaults & 1) != 0 ? null : disposer, (defaults & 2) != 0 ? null : scope);
    }

    public DisposerViewModel() {
        // 3 sets bits 0 and 1, so both arguments become null and the view model gets its own
        // registry and no scope.
        this(null, null, 3);
    }

    /**
     * Argument checks run before forwarding, so a null fails here with the parameter's name.
     */
    @Override public <T> void subscribeAsync(Flowable<Result2<T>> flowSource, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(flowSource, "<this>");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onData, "onData");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        disposer.subscribeAsync(flowSource, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    /**
     * Same checks and forwarding as subscribeAsync, for an Observable source.
     */
    @Override public <T> void subscribeWithCallbacks(Observable<Result2<T>> combinedSource, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(combinedSource, "<this>");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onData, "onData");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        disposer.subscribeWithCallbacks(combinedSource, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposer.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        disposer.removeDisposable(disposable);
    }

    @Override
    public void onCleared() {
        // The active disposer is disposed here, whether caller-supplied or the fallback
        // DisposableRegistry.
        if (disposer != null) {
            disposer.dispose();
        }
        if (scope != null) {
            // Cancellation is skipped when no scope was given, as with the no-arg constructor.
            ImageUtils.cancelScope(scope, null, 1);
        }
        super.onCleared();
    }

    @Override public void dispose() {
        // Same target that onCleared disposes, so calling this early ends the same subscriptions.
        disposer.dispose();
    }
}
