/*
 * Handles the completed screen's two actions and sends navigation through the injected dispatcher.
 * Each action logs analytics first. AnalyticsEvent members are delegated to an event created for
 * the completion page name, so logTap and the property logging report against that page.
 */
package com.ralrotec.ui.debit.registration.completed

import app.analytics.logPropertiesAt

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R
import com.ralrotec.ui.debit.home.DebitCardHomeScreen
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import resources.ResourceProvider

class DebitRegistrationCompletedViewModel(
    private val navigationActionDelegate: NavigationDispatcher,
    private val analyticsDelegateFactory: EventFactory,
    private val resourceProvider: ResourceProvider
) : ViewModel(), AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_card_application_complete_page_name) {

    fun onPrimaryCtaPressed() {
        // Logging comes before navigation so the tap is recorded while this page is still current.
        logTap()
        navigationActionDelegate.navigate(NavigationEvent.ScreenNavigation(DebitCardHomeScreen))
    }

    internal fun onWhatIsUsdcClick() {
        // Logs under the tapped-button event name, then opens a URL that is read from string
        // resources rather than written in code.
        logPropertiesAt(R.string.debit_tapped_what_is_usd_coin_button)
        navigationActionDelegate.navigate(
            NavigationEvent.OpenUrl(
                resourceProvider.getString(R.string.what_is_usd_coin_link)
            )
        )
    }
}
