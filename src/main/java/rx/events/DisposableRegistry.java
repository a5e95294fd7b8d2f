/*
 * Collects RxJava subscriptions so that a single dispose call cancels all of them. Both subscribe
 * methods switch delivery to the given scheduler and pass each Result2 item to a callback adapter.
 * They then register the subscription in the composite bag. A ClearableDisposer is wrapped so that
 * disposing the bag calls its disposeAll. The keyed map holds further disposables, which dispose
 * cancels and forgets.
 */
package rx.events;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;

import app.rx.ClearableDisposer;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import result.Result2;

public final class DisposableRegistry implements Disposer {
   /**
    * dispose clears rather than disposes this bag, so it still accepts subscriptions afterwards.
    */
   public final CompositeDisposable disposables = new CompositeDisposable();
   public final Map<String, Disposable> keyedDisposables = new HashMap<>();

   @Override
   public <T> void subscribeWithCallbacks(Observable<Result2<T>> receiver, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
      // The subscription goes into the bag through removeDisposable, so dispose cancels it.
      // Failures arrive as Result2.Failure values, and stream errors go to ON_ERROR_MISSING.
      this.removeDisposable(
            receiver.observeOn(scheduler).subscribe(new LoadStateConsumer(onStart, onData, onStop, onComplete, onError), Functions.ON_ERROR_MISSING,
                  Functions.EMPTY_ACTION, Functions.emptyConsumer()));
   }

   @Override
   public void dispose() {
      // clear disposes every subscription in the bag at once and empties it.
      this.disposables.clear();
      Iterator<Disposable> iterator = this.keyedDisposables.values().iterator();

      // Each keyed entry is disposed before the map is emptied, so none stays active after
      // removal.
      while (iterator.hasNext()) {
         Disposable dispo = iterator.next();
         dispo.dispose();
      }

      this.keyedDisposables.clear();
   }

   @Override
   public void addDisposable(Disposable disposables) {
      // A view model or interactor held here is disposed whole, with its relays (disposeAll).
      this.disposables.add(disposables instanceof ClearableDisposer ? Disposables.fromAction(((ClearableDisposer) disposables)::disposeAll) : disposables);
   }

   @Override
   public <T> void subscribeAsync(Flowable<Result2<T>> receiver, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, Scheduler scheduler) {
      // Works like subscribeWithCallbacks but for a Flowable. RequestMax requests an unbounded
      // number of items on subscribe, so backpressure never holds back delivery.
      this.removeDisposable(
            receiver.observeOn(scheduler).subscribe(new LoadStateObserver(onStart, onData, onStop, onComplete, onError), Functions.ON_ERROR_MISSING,
                  Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
   }

   @Override
   public void removeDisposable(Disposable disposables) {
      this.addDisposable(disposables);
   }
}
