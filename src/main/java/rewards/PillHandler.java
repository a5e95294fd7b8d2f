/*
 * Contract for the rewards pill logic. dispatch takes PillEvents through a suspending call, while
 * PillState and PillEffects are observed as flows.
 */
package rewards;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PillHandler {
    StateFlow<PillState> observeState();

    Flow<PillEffect> observeEffects();

    Object dispatch(PillEvent event, Continuation<? super Unit> continuation);
}
