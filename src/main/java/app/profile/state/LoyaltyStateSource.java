package app.profile.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A source of the current {@link ProfileLoyaltyDisplayState} for the profile screen.
 */
public interface LoyaltyStateSource {

    /**
     * Emits {@link ProfileLoyaltyDisplayState} changes.
     */
    StateFlow<ProfileLoyaltyDisplayState> getStateFlow();

    /**
     * Handles an incoming {@link LoyaltyEvent}; a suspending call, completed through the continuation.
     */
    Object handleEvent(LoyaltyEvent loyaltyEvent, Continuation<? super Unit> continuation);
}
