package rx.events;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import result.Result2;

public final class DisposableRegistry implements Disposer {
   public final jz.a_2 disposables = new jz.a_2();
   public final Map<String, jz.b_2> keyedDisposables = new HashMap<>();

   @Override
   public <T> void subscribeWithCallbacks(hz.m_2<Result2<T>> receiver, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, hz.r_2 scheduler) {
      // The subscription goes into the bag through removeDisposable, so dispose cancels it.
      // Failures arrive as Result2.Failure values, and stream errors go to ON_ERROR_MISSING.
      this.removeDisposable(jz.b_2.wrap(
            receiver.observeOn(scheduler).subscribe(new LoadStateConsumer(onStart, onData, onStop, onComplete, onError), Functions.ON_ERROR_MISSING,
                  Functions.EMPTY_ACTION, Functions.emptyConsumer())));
   }

   @Override
   public void dispose() {
      // Releases the bag first, then each keyed entry. The map is then emptied, so a second call
      // releases nothing twice.
      this.disposables.clear();
      Iterator<jz.b_2> iterator = this.keyedDisposables.values().iterator();

      while (iterator.hasNext()) {
         jz.b_2 dispo = iterator.next();
         dispo.dispose();
      }

      this.keyedDisposables.clear();
   }

   @Override
   public void addDisposable(jz.b_2 disposables) {
      this.disposables.b(disposables);
   }

   @Override
   public <T> void subscribeAsync(hz.e_2<Result2<T>> receiver, Function0<Unit> onStart, Function0<Unit> onStop, Function1<? super T, Unit> onData, Function0<Unit> onComplete, Function1<? super ApplicationException, Unit> onError, hz.r_2 scheduler) {
      // Same as subscribeWithCallbacks. RequestMax asks the flowable for an unbounded number of
      // items, so delivery isn't throttled.
      this.removeDisposable(jz.b_2.wrap(
            receiver.observeOn(scheduler).subscribe(new LoadStateObserver(onStart, onData, onStop, onComplete, onError), Functions.ON_ERROR_MISSING,
                  Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)));
   }

   @Override
   public void removeDisposable(jz.b_2 disposables) {
      // Adds to the bag like addDisposable and removes nothing.
      this.disposables.b(disposables);
   }
}
