/*
 * Handles navigation events from the level-up overlay, then animates the overlay out. Only screen
 * navigation events reach the navigator; null and other event types just close the overlay.
 */
package com.ralrotec.ui.activity.main

import com.ralrotec.R
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import fragments.FragmentLookup
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.NavigationEvent

class LoyaltyNavCollector(private val activity: MainActivity) : FlowCollector<NavigationEvent?> {
    override suspend fun emit(value: NavigationEvent?) {
        value?.let { event ->
            if (event is NavigationEvent.ScreenNavigation) {
                val screen = event.screen
                // Navigation is skipped when the loyalty details screen is requested while that
                // fragment is already current.
                if (!(screen is LoyaltyProgramDetailsScreen &&
                            FragmentLookup.currentFragment(activity) is LoyaltyProgramDetailsFragment)) {
                    activity.routerFactory.createNavigator(activity, R.id.main_activity_nav_host_fragment).handle(event)
                }
            }
        }
        // Runs for every emission, including null, so the overlay closes even when nothing is
        // navigated.
        activity.animateOverlayOut()
    }
}
