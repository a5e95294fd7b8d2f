package rx.events;

import handlers.ValueConsumer;

import result.LoadResult;

import s00.a_2;
import s00.l_2;

/**
 * Maps LoadResult states onto callbacks: Loading starts, Success delivers the value, and Empty or
 * Failure stop and then report.
 */
public final class LoadStateObserver implements ValueConsumer {
   public final a_2 onStart;
   public final l_2 onData;
   public final a_2 onStop;
   public final a_2 onComplete;
   public final l_2 onError;

   public LoadStateObserver(a_2 onStart, l_2 onData, a_2 onStop, a_2 onComplete, l_2 onError) {
      this.onStart = onStart;
      this.onData = onData;
      this.onStop = onStop;
      this.onComplete = onComplete;
      this.onError = onError;
   }

   @Override
   public final void accept(Object obj) {
      a_2 onStart = this.onStart;
      l_2 onData = this.onData;
      a_2 onStop = this.onStop;
      a_2 onComplete = this.onComplete;
      l_2 onError = this.onError;
      // Input that isn't a LoadResult throws ClassCastException. Null and other subtypes are
      // ignored.
      LoadResult result = (LoadResult)obj;
      if (result instanceof LoadResult.Loading) {
         onStart.invoke();
      } else if (result instanceof LoadResult.Success) {
         onData.invoke(((LoadResult.Success)result).value);
      } else if (result instanceof LoadResult.Empty) {
         // Empty and Failure call onStop before reporting. Success never calls onStop.
         onStop.invoke();
         onComplete.invoke();
      } else if (result instanceof LoadResult.Failure) {
         onStop.invoke();
         onError.invoke(((LoadResult.Failure)result).error);
      }

   }
}
