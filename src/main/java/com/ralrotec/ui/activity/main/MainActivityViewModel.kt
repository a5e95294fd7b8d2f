/*
 * Exposes loyalty badges as a flow built from tier data and records when a level-up animation has
 * been shown. Sheet-event handling and navigation calls are forwarded by Kotlin delegation to the
 * two injected controllers.
 */
package com.ralrotec.ui.activity.main

import app.mainactivity.MainNavigator
import app.mainactivity.SheetEventHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.LoyaltyBadge
import loyalty4.LoyaltyTiersSource

class MainActivityViewModel(
    private val loyaltyLevelUpUseCase: LoyaltyTiersSource,
    val pendingTermsController: SheetEventHandler,
    val deepLinkController: MainNavigator
) : ViewModel(), SheetEventHandler by pendingTermsController, MainNavigator by deepLinkController {
    // Pairs of (level, tiers) turned into the badge shown on screen
    val loyaltyLevelState = loyaltyLevelUpUseCase.observeTiers()
        .map { state -> LoyaltyBadge.forTier(state.first, state.second) }

    /**
     * Launched in viewModelScope, so the suspend call is cancelled if the view model is cleared
     * first. Only the badge's level is passed on.
     */
    fun animationWasShown(loyaltyLevel: LoyaltyBadge) {
        viewModelScope.launch {
            loyaltyLevelUpUseCase.animationWasShownForVlpLevel(loyaltyLevel.level)
        }
    }
}
