/*
 * Disposer that forwards every subscription and disposal call to a delegate, either the one given
 * or a new DisposableRegistry, and adds helpers that feed Rx sources into relays or consumers.
 * relaySingle and relayObservable move scheduler-applied streams into a Relay, while bind and
 * subscribe wrap each event in a Result2 for a consumer. Every helper hands its subscription to
 * addDisposable, so disposing the delegate ends them all. The disposed flag is set only by
 * dispose2, so isDisposed turns true after dispose2 or disposeAll but not after dispose alone.
 */
package app.rx;

import app.dispatch.CallbackDispatcher;
import app.shared.SharedHelpers;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;
import com.jakewharton.rxrelay2.Relay;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import java.util.concurrent.ConcurrentHashMap;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxConvertKt;
import app.inappmessaging.CaseConsumer;
import rx.events.DisposableRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import result.Result2;

public class ClearableDisposer implements Disposer, Disposable {

    /**
     * Receives all subscription bookkeeping; fixed at construction and non-null once the check
     * below passes.
     */
    public final Disposer delegate;
    public final ConcurrentHashMap<String, Function0<Unit>> relays;
    /**
     * Set only by dispose2; isDisposed reports it.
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
        // The null check comes after the choice. With defaults 1, a null disposer is fine because
        // it is replaced; with defaults 0, a null disposer fails here.
        Intrinsics.checkNotNullParameter(resolved, "disposer");
        delegate = resolved;
        relays = new ConcurrentHashMap<>();
    }

    public final <T> void relaySingle(StateFlow<T> stateFlow, Relay relay) {
        Intrinsics.checkNotNullParameter(stateFlow, "<this>");
        Intrinsics.checkNotNullParameter(relay, "relay");
        // Bridges the StateFlow to an Observable through kotlinx-coroutines-rx2 with no extra
        // coroutine context. A StateFlow always holds a value, so its current value is emitted
        // first.
        Observable<T> observable = RxConvertKt.asObservable(stateFlow, EmptyCoroutineContext.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "asObservable()");
        // Only a value callback is supplied: an error goes to RxJava's missing-handler path and is
        // reported through RxJavaPlugins, and completion does nothing.
        addDisposable(
                SharedHelpers.applySchedulers(observable)
                        .subscribe(
                                new CallbackDispatcher(relay, 1), Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public final <T> void relayObservable(Observable<T> source, Relay relay) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(relay, "relay");
        // Same shape as relaySingle, with the Observable used directly and CaseConsumer as the
        // value callback.
        addDisposable(
                SharedHelpers.applySchedulers(source)
                        .subscribe(
                                new CaseConsumer(relay, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()));
    }

    /**
     * Checks each argument for null first, so a null fails with its parameter name before the
     * delegate sees anything; then forwards unchanged.
     */
    @Override public <T> void subscribeAsync(Flowable<Result2<T>> flowSource, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(flowSource, "<this>");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onData, "onData");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        delegate.subscribeAsync(flowSource, onStart, onStop, onData, onComplete, onError, scheduler);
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
        delegate.subscribeWithCallbacks(combinedSource, onStart, onStop, onData, onComplete, onError, scheduler);
    }

    /**
     * Subscriptions live in the delegate; this class keeps no list of them itself.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        delegate.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        delegate.removeDisposable(disposable);
    }

    /**
     * Disposes only the delegate; the disposed flag stays false and relays is left as is.
     */
    @Override public void dispose() {
        delegate.dispose();
    }

    /**
     * What a registry holding this one runs when it is disposed: the Disposer's dispose, as subclasses
     * extend it, then dispose2.
     */
    public void disposeAll() {
        // dispose runs first so any subclass override of it executes before dispose2, which then
        // disposes the delegate again and sets the flag.
        dispose();
        dispose2();
    }

    /**
     * The one place disposed becomes true, after the delegate is disposed and the relays map is
     * emptied.
     */
    public void dispose2() {
        delegate.dispose();
        relays.clear();
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /** bind under the name the currency details view model uses. */
    public final <T> void subscribeTo(io.reactivex.Observable<T> source, io.reactivex.functions.Consumer<? super Result2<T>> relay) {
        bind(source, relay);
    }

    /**
     * Mirrors source into relay: each value as a Success, an error as a Failure, the end as Empty (a view's loading
     * stops there); disposing this view model stops it.
     */
    public final <T> void bind(io.reactivex.Observable<T> source, io.reactivex.functions.Consumer<? super Result2<T>> relay) {
        // No schedulers are applied here, unlike subscribe, so the consumer runs on whatever
        // thread the source emits on. Errors go through ChartIconFactory.toError before being
        // wrapped in Failure, and the raw Consumer casts let Failure and Empty pass the Result2<T>
        // bound.
        addDisposable(source.subscribe(value -> relay.accept(new Result2.Success<>(value)),
                error -> ((io.reactivex.functions.Consumer) relay).accept(new Result2.Failure(app.camera.support.ChartIconFactory.toError(error))),
                () -> ((io.reactivex.functions.Consumer) relay).accept(Result2.Empty.INSTANCE)));
    }

    /**
     * Loads source into relay: Loading first, then the value as Success or the error as Failure, on the main
     * thread. Disposing this view model cancels the load.
     */
    public final <T> void subscribe(io.reactivex.Single<T> source, io.reactivex.functions.Consumer<? super Result2<T>> relay) {
        // Loading is delivered synchronously on the calling thread before the subscription exists;
        // a checked exception thrown by the consumer is rethrown unchecked by
        // Exceptions.propagate.
        try { ((io.reactivex.functions.Consumer) relay).accept(Result2.Loading.INSTANCE); } catch (Exception e) { throw io.reactivex.exceptions.Exceptions.propagate(e); }
        // Work subscribes on the io scheduler and results arrive on the Android main thread. A
        // Single either succeeds or fails, so there is no Empty case here.
        addDisposable(source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> relay.accept(new Result2.Success<>(value)),
                        error -> ((io.reactivex.functions.Consumer) relay).accept(new Result2.Failure(app.camera.support.ChartIconFactory.toError(error)))));
    }
}
