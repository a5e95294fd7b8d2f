/*
 * View-model contract for the screen: the current state is read from a StateFlow, one-off effects
 * from a SharedFlow, and events go in through handleEvent.
 */
package app.debit.manage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface ManageDebitCardViewModel2
{
	StateFlow<ManageDebitCardState> stateFlow();
	
	SharedFlow<ManageDebitCardEffect> effectFlow();
	
	/**
	 * Kotlin suspend function as seen from Java: the continuation resumes when handling finishes,
	 * and the Object result may be the coroutine-suspended marker.
	 */
	Object handleEvent(ManageDebitCardEvent event, Continuation<? super Unit> continuation);
}
