/*
 * Screen model for managing a debit card that records an analytics event for several user actions
 * and then passes each action on to a state controller. The delegate interface is implemented by
 * forwarding to stateController. Analytics calls go to an event object created for the page name
 * resource, so logPropertiesAt tags its entries with that page. Only the overridden handleEvent
 * adds logging; calls made on stateController directly skip it.
 */
package com.ralrotec.ui.debit.manage

import app.analytics.logPropertiesAt

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import kotlinx.coroutines.launch
import app.debit.manage.ManageDebitCardEvent
import app.debit.manage.ManageDebitCardEvent.Back
import app.debit.manage.ManageDebitCardEvent.Cancel
import app.debit.manage.ManageDebitCardEvent.Confirm
import app.debit.manage.ManageDebitCardEvent.Dismiss
import app.debit.manage.ManageDebitCardEvent.Close
import app.debit.manage.ManageDebitCardEvent.Load
import app.debit.manage.ManageDebitCardEvent.Refresh
import app.debit.manage.ManageDebitCardEvent.Retry
import app.debit.manage.ManageDebitCardEvent.Submit
import app.debit.manage.ManageDebitCardEvent.Update2
import com.ralrotec.ui.debit.manage.ManageDebitCardDelegate as ManageDebitCardViewModel2
import resources.ResourceProvider

class ManageDebitCardViewModel(
    analyticsDelegateFactory: EventFactory,
    private val resourceProvider: ResourceProvider,
    val stateController: ManageDebitCardViewModel2
) : ViewModel(), ManageDebitCardViewModel2 by stateController, AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_manage_card_page_name) {

    /**
     * Sends Close straight to stateController inside viewModelScope, so the override below logs
     * nothing for it. The launched work is cancelled if the ViewModel is cleared first.
     */
    fun onInitialView() {
        viewModelScope.launch {
            stateController.handleEvent(Close.instance)
        }
    }

    /**
     * Events are matched by equality against each type's shared instance. Any event not listed,
     * such as Close, falls to the empty else and is only forwarded.
     */
    override suspend fun handleEvent(event: ManageDebitCardEvent) {

        when (event) {
            Load.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_card_holder_agreement)
            }

            // Resolves the help text string at call time and sends it with the event under the key
            // "Info text".
            Refresh.instance -> {
                val infoHelpText =
                    resourceProvider.getString(R.string.debit_manage_card_account_details_help_text)
                logPropertiesAt(R.string.debit_manage_card_tapped_icon, hashMapOf("Info text" to infoHelpText))
            }

            Dismiss.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_non_disclosure_agreement)
            }

            Retry.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_contact_support)
            }

            Cancel.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_copy_account_number)
            }

            Confirm.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_privacy_policy)
            }

            Submit.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_copy_routing_number)
            }

            Back.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_beta_feedback)
            }

            Update2.instance -> {
                logPropertiesAt(R.string.debit_manage_card_tapped_what_is_usdc)
            }

            else -> {}
        }

        // Forwarding comes after logging, so the analytics entry is already written even if the
        // state controller then fails on the event.
        stateController.handleEvent(event)
    }
}
