package rx.events;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.rx.Disposer;

import common.Unit2;

import defaults.DefaultCallbacks;

import disposal.DisposableBag;
import disposal.Releasable;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import reactive.CombinedSource;
import reactive.FlowSource;
import reactive.SchedulerHolder;

import result.LoadResult;

import s00.a_2;
import s00.l_2;

public final class DisposableRegistry implements Disposer {
   public final DisposableBag disposables = new DisposableBag();
   public final Map<String, Releasable> keyedDisposables = new HashMap<>();

   @Override
   public <T> void subscribeWithCallbacks(CombinedSource<LoadResult<T>> receiver, a_2<Unit2> onStart, a_2<Unit2> onStop, l_2<? super T, Unit2> onData, a_2<Unit2> onComplete, l_2<? super ApplicationException, Unit2> onError, SchedulerHolder scheduler) {
      // The subscription goes into the bag through removeDisposable, so dispose cancels it.
      // Failures arrive as LoadResult.Failure values, and stream errors go to DEFAULT_ERROR.
      this.removeDisposable(
            receiver.observeOn(scheduler).subscribe(new LoadStateConsumer(onStart, onData, onStop, onComplete, onError), DefaultCallbacks.DEFAULT_ERROR,
                  DefaultCallbacks.DEFAULT_COMPLETE, DefaultCallbacks.DEFAULT_SUBSCRIBE));
   }

   @Override
   public void dispose() {
      // Releases the bag first, then each keyed entry. The map is then emptied, so a second call
      // releases nothing twice.
      this.disposables.clearAll();
      Iterator<Releasable> iterator = this.keyedDisposables.values().iterator();

      while (iterator.hasNext()) {
         Releasable dispo = iterator.next();
         dispo.release();
      }

      this.keyedDisposables.clear();
   }

   @Override
   public void addDisposable(Releasable disposables) {
      this.disposables.add(disposables);
   }

   @Override
   public <T> void subscribeAsync(FlowSource<LoadResult<T>> receiver, a_2<Unit2> onStart, a_2<Unit2> onStop, l_2<? super T, Unit2> onData, a_2<Unit2> onComplete, l_2<? super ApplicationException, Unit2> onError, SchedulerHolder scheduler) {
      // Same as subscribeWithCallbacks. RequestMax asks the flowable for an unbounded number of
      // items, so delivery isn't throttled.
      this.removeDisposable(
            receiver.observeOn(scheduler).subscribe(new LoadStateObserver(onStart, onData, onStop, onComplete, onError), DefaultCallbacks.DEFAULT_ERROR,
                  DefaultCallbacks.DEFAULT_COMPLETE, FlowableInternalHelper.RequestMax.INSTANCE));
   }

   @Override
   public void removeDisposable(Releasable disposables) {
      // Adds to the bag like addDisposable and removes nothing.
      this.disposables.add(disposables);
   }
}
