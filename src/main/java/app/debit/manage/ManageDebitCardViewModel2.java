package app.debit.manage;

import i00.h_2;
import i30.i_2;
import i30.n_2;

/**
 * State and effect streams plus one entry point for events.
 */
public interface ManageDebitCardViewModel2
{
	n_2<ManageDebitCardState> stateFlow();
	
	i_2<ManageDebitCardEffect> effectFlow();
	
	Object handleEvent(ManageDebitCardEvent event, m00.c_2<? super h_2> continuation);
}
