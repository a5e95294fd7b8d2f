/*
 * Contract behind the preregistration view model: a suspend dispatchAction that takes a
 * DebitRegistrationEvent, and a StateFlow of DebitCarouselState.
 */
package ui.debit.registration;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DebitRegistrationStateHolder {
    Object dispatchAction(DebitRegistrationEvent debitRegistrationEvent, Continuation<? super Unit> continuation);

    StateFlow<DebitCarouselState> observeState();
}
