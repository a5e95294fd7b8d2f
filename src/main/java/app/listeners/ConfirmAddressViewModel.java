/*
 * Links the address-confirmation screen to its logic: the screen observes state as a StateFlow and
 * sends each ConfirmAddressEvent through a suspending onAction.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ConfirmAddressViewModel {
    StateFlow<ConfirmAddressState> getState();

    // Suspending call: the continuation receives the completion.
    Object onAction(ConfirmAddressEvent confirmAddressEvent, Continuation<? super Unit> continuation);
}
