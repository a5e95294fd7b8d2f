/*
 * The contract for the terms screen: an observable current state, one-off effects, and a
 * suspending handler for user actions.
 */
package app.terms;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;


public interface TermsViewModel {
    StateFlow<TermsViewState> state();

    SharedFlow<TermsEffect> effects();

    Object handleAction(TermsAction terms, Continuation<? super Unit> continuation);
}
