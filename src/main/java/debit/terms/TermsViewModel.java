/*
 * Contract for the terms screen's view model. The UI watches the state flow for the current
 * TermsState, collects one-shot TermsEffect values from the shared flow, and passes TermsEvent
 * values to handleEvent. handleEvent is a suspend function, so it takes a Continuation argument.
 */
package debit.terms;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

public interface TermsViewModel {
    StateFlow<TermsState> getState();
    SharedFlow<TermsEffect> getEffects();
    Object handleEvent(TermsEvent event, Continuation<? super Unit> continuation);
}
