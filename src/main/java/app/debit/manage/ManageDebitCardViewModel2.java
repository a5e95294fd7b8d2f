package app.debit.manage;

import i00.h_2;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * State and effect streams plus one entry point for events.
 */
public interface ManageDebitCardViewModel2
{
	StateFlow<ManageDebitCardState> stateFlow();
	
	SharedFlow<ManageDebitCardEffect> effectFlow();
	
	Object handleEvent(ManageDebitCardEvent event, m00.c_2<? super h_2> continuation);
}
