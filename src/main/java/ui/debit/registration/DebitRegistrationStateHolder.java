package ui.debit.registration;

import i30.n_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Owns the registration state. View models forward events here and observe state from it.
 */
public interface DebitRegistrationStateHolder {
    Object dispatchAction(DebitRegistrationEvent debitRegistrationEvent, Continuation<? super Unit> continuation);

    n_2<DebitCarouselState> observeState();
}
