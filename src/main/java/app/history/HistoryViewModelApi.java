/*
 * Exposes HistoryState as a StateFlow and takes HistoryEvent input through a suspending
 * handleEvent.
 */
package app.history;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HistoryViewModelApi {
   StateFlow<HistoryState> stateFlow();

   Object handleEvent(HistoryEvent event, Continuation<? super Unit> continuation);
}
