/*
 * Maps a Result2 stream onto five callbacks. Loading calls onStart, and Success passes its value
 * to onData. Empty calls onStop and then onComplete. Failure calls onStop and then passes its
 * error to onError. In both terminal cases onStop runs first.
 * DisposableRegistry.subscribeWithCallbacks uses this for Observable streams.
 */
package rx.events;

import io.reactivex.functions.Consumer;

import result.Result2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoadStateConsumer implements Consumer<Object> {
   public final Function0 onStart;
   public final Function1 onData;
   public final Function0 onStop;
   public final Function0 onComplete;
   public final Function1 onError;

   public LoadStateConsumer(Function0 onStart, Function1 onData, Function0 onStop, Function0 onComplete, Function1 onError) {
      this.onStart = onStart;
      this.onData = onData;
      this.onStop = onStop;
      this.onComplete = onComplete;
      this.onError = onError;
   }

   @Override
   public final void accept(Object obj) {
      Function0 onStart = this.onStart;
      Function1 onData = this.onData;
      Function0 onStop = this.onStop;
      Function0 onComplete = this.onComplete;
      Function1 onError = this.onError;
      // Input that isn't a Result2 throws ClassCastException. Null and other subtypes are
      // ignored.
      Result2 result = (Result2)obj;
      if (result instanceof Result2.Loading) {
         onStart.invoke();
      } else if (result instanceof Result2.Success) {
         // Success leaves onStop uncalled, so one Loading can be followed by many values before
         // Empty or Failure ends it.
         onData.invoke(((Result2.Success)result).value);
      } else if (result instanceof Result2.Empty) {
         onStop.invoke();
         onComplete.invoke();
      } else if (result instanceof Result2.Failure) {
         onStop.invoke();
         onError.invoke(((Result2.Failure)result).error);
      }

   }
}
