package app.listeners;

import i00.h_2;

import i30.n_2;

/**
 * Provides the screen state stream and takes every ConfirmAddressEvent.
 */
public interface ConfirmAddressViewModel {
    n_2<ConfirmAddressState> getState();

    // Suspending call: the continuation receives the completion.
    Object onAction(ConfirmAddressEvent confirmAddressEvent, m00.c_2<? super h_2> continuation);
}
