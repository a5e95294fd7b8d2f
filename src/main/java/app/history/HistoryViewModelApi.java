package app.history;

import i30.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HistoryViewModelApi {
   n_2<HistoryState> stateFlow();

   /**
    * This is the Kotlin suspend form: the continuation receives the result when the call suspends.
    */
   Object handleEvent(HistoryEvent event, Continuation<? super Unit> continuation);
}
