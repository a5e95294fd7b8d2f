/*
 * A ViewModel that exposes the controller's loyalty state and event handling by delegation, and
 * also feeds the controller the user's loyalty updates.
 */
package com.ralrotec.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import loyalty.LoyaltyRepository
import app.profile.state.LoyaltyEvent
import app.profile.state.LoyaltyStateSource

class ProfileViewModel(
    profileController: LoyaltyStateSource,
    loyaltyRepository: LoyaltyRepository,
) : ViewModel(), LoyaltyStateSource by profileController {
    
    init {
        // Collection is cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            loyaltyRepository.observeUsersLoyaltyInfo().collect {
                // Pass every loyalty info update on to the controller
                profileController.handleEvent(LoyaltyEvent.LoyaltyLevelUpdated(it))
            }
        }
    }
}
