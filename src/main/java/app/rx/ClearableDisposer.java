package app.rx;

import app.dispatch.CallbackDispatcher;
import application.ApplicationModule;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;
import relay.Relay;
import reactive.CombinedSource;
import reactive.FlowSource;
import reactive.SchedulerHolder;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import j$.util.concurrent.ConcurrentHashMap;
import disposable.Subscription;
import rxfunctions.RxFunctions;
import app.inappmessaging.CaseConsumer;
import rx.events.DisposableRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import result.Result2;

/**
 * Wraps another Disposer and forwards all subscription bookkeeping to it. It adds a relay map and
 * a disposed flag of its own.
 */
public class ClearableDisposer implements Disposer, Subscription {

    public final Disposer delegate;
    /**
     * ConcurrentHashMap rejects null keys and null values.
     */
    public final ConcurrentHashMap<String, Function0<Unit>> relays;
    /**
     * Set only in dispose2, and this flag is what isDisposed reports.
     */
    public boolean disposed;

    // Bit 0 of defaults replaces the given disposer with a fresh DisposableRegistry.
    public ClearableDisposer(Disposer disposer, int defaults) {
        Disposer resolved;
        if ((defaults & 1) != 0) {
            resolved = new DisposableRegistry();
        } else {
            resolved = disposer;
        }
        // The check runs after defaulting, so a null disposer is accepted when bit 0 is set.
        Intrinsics.checkNotNullParameter(resolved, "disposer");
        delegate = resolved;
        relays = new ConcurrentHashMap<>();
    }

    /**
     * Subscribes to the flow through applySchedulers and feeds each value to relay. The
     * subscription is registered with the delegate so that disposing the delegate cancels it.
     */
    public final <T> void relaySingle(StateFlow<T> stateFlow, Relay relay) {
        Intrinsics.checkNotNullParameter(stateFlow, "<this>");
        Intrinsics.checkNotNullParameter(relay, "relay");
        FlowSource<T> observable = stateFlow.toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable()");
        addDisposable(
                ApplicationModule.applySchedulers(observable)
                        .subscribe(
                                new CallbackDispatcher(relay, 1), RxFunctions.onError,
                                RxFunctions.onComplete, RxFunctions.onSubscribe));
    }

    /**
     * Same as relaySingle but for an existing source, dispatching values through CaseConsumer
     * instead.
     */
    public final <T> void relayObservable(FlowSource<T> source, Relay relay) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(relay, "relay");
        addDisposable(
                ApplicationModule.applySchedulers(source)
                        .subscribe(
                                new CaseConsumer(relay, 2), RxFunctions.onError, RxFunctions.onComplete,
                                RxFunctions.onSubscribe));
    }

    /**
     * Arguments are checked before delegating, so a null argument fails here and not inside the
     * delegate.
     */
    @Override public <T> void subscribeAsync(FlowSource<Result2<T>> flowSource, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, SchedulerHolder scheduler) {
        Intrinsics.checkNotNullParameter(flowSource, "<this>");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onData, "onData");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        delegate.subscribeAsync(flowSource, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    @Override public <T> void subscribeWithCallbacks(CombinedSource<Result2<T>> combinedSource, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, SchedulerHolder scheduler) {
        Intrinsics.checkNotNullParameter(combinedSource, "<this>");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onData, "onData");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        delegate.subscribeWithCallbacks(combinedSource, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    @Override
    public void addDisposable(Subscription disposable) {
        delegate.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Subscription disposable) {
        delegate.removeDisposable(disposable);
    }

    @Override public void dispose() {
        delegate.dispose();
    }

    /**
     * Unlike dispose(), this also clears relays and sets disposed. The delegate is disposed first.
     */
    @Override
    public void dispose2() {
        delegate.dispose();
        relays.clear();
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
