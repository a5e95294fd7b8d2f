/*
 * Contract for the details screen logic. It accepts actions through a suspending call and exposes
 * the current DetailsState and a stream of DetailsEffects.
 */
package lorvitor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface DetailsHandler {

    Object handleAction(DetailsAction action, Continuation<? super Unit> continuation);

    Flow<DetailsEffect> observeEffects();

    StateFlow<DetailsState> getState();
}
