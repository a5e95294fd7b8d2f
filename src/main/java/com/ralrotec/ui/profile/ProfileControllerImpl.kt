/*
 * Keeps the profile's loyalty badge state in a StateFlow and changes it in response to loyalty
 * events. A load event fetches the program details together with the user's info and shows the
 * matching tier badge, or hides the badge if the fetch fails. An update event takes the user info
 * it carries, fetches fresh details and leaves the state unchanged if that fetch fails. A dismiss
 * event reads the current state and opens the program details screen for the placeholder badge, or
 * the user's level screen for any other badge.
 */
package com.ralrotec.ui.profile

import app.settings.LoyaltyBadge
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loyalty.LoyaltyRepository
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.profile.state.LoyaltyEvent
import app.profile.state.LoyaltyLevelState
import app.profile.state.LoyaltyStateSource
import app.profile.state.ProfileLoyaltyDisplayState
import app.auth.Result2 as ApiResult

class ProfileControllerImpl(
    private val loyaltyRepository: LoyaltyRepository,
    private val navigationActionDelegate: NavigationDispatcher,
) : LoyaltyStateSource {

    /**
     * The badge starts hidden, so nothing shows until a load or update succeeds.
     */
    private val state = MutableStateFlow<ProfileLoyaltyDisplayState>(
        ProfileLoyaltyDisplayState.Show(LoyaltyLevelState.Hidden.INSTANCE)
    )

    override suspend fun handleEvent(event: LoyaltyEvent) {
        when (event) {
            is LoyaltyEvent.Load -> {
                state.value = ProfileLoyaltyDisplayState.Show(getLoyaltyDisplayState())
            }
            is LoyaltyEvent.LoyaltyLevelUpdated -> {
                val result = loyaltyRepository.getProgramDetails()
                // A failed fetch keeps the badge that is already shown instead of hiding it.
                if (result is ApiResult.Success) {
                    state.value = ProfileLoyaltyDisplayState.Show(
                        toDisplayState(result.data, event.usersLoyaltyInfo)
                    )
                }
            }
            is LoyaltyEvent.Dismiss -> {
                // If the loyalty level is shown, open the program details or the user's level
                val s = state.value
                // Navigation happens only when the badge state is Show, so a hidden badge ignores
                // dismissal.
                if (s is ProfileLoyaltyDisplayState.Show) {
                    val loyaltyState = s.loyaltyDisplayState
                    if (loyaltyState is LoyaltyLevelState.Show) {
                        val level = loyaltyState.loyaltyLevel
                        if (level == LoyaltyBadge.PlaceholderBadge.INSTANCE) {
                            navigationActionDelegate.navigate(
                                NavigationEvent.ScreenNavigation(LoyaltyProgramDetailsScreen)
                            )
                        } else {
                            navigationActionDelegate.navigate(
                                NavigationEvent.ScreenNavigation(MyLoyaltyLevelScreen)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getStateFlow(): StateFlow<ProfileLoyaltyDisplayState> {
        return state
    }

    suspend fun getLoyaltyDisplayState(): LoyaltyLevelState {
        // The repository returns the details and the user info together as a pair: first and
        // second.
        return when (val res = loyaltyRepository.getProgramDetailsWithInfo()) {
            is ApiResult.Success -> toDisplayState(res.data.first, res.data.second)
            is ApiResult.Error -> {
                LoyaltyLevelState.Hidden.INSTANCE
            }
        }
    }

    fun toDisplayState(details: LoyaltyProgramDetails, info: UsersLoyaltyInfo): LoyaltyLevelState {
        // A null current tier is passed to forTier as -1, along with the program's tiers.
        val displayLoyaltyLevel = LoyaltyBadge.forTier(info.currentTier ?: -1, details.tiers)
        return LoyaltyLevelState.Show(displayLoyaltyLevel)
    }
}
