/*
 * Logs an analytics event for each close-account step, then hands the step to the injected store.
 * Other store members are exposed through delegation, and the analytics delegate is built once
 * from the confirmation page name.
 */
package com.ralrotec.ui.closeaccount.confirm

import app.analytics.createEvent

import app.analytics.logPropertiesAt

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import app.ui.closeaccount.CloseAccountStep
import app.ui.closeaccount.CloseAccountStore
import com.ralrotec.R

class CloseAccountConfirmationViewModel(
    private val stateStore: CloseAccountStore,
    analyticsDelegateFactory: EventFactory
) : ViewModel(),
    CloseAccountStore by stateStore,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(
        R.string.close_account_confirmation_page_name
    ) {

    override suspend fun process(action: CloseAccountStep) {
        // Steps are matched by equality with the shared instances. Any other step value logs
        // nothing but still reaches the store.
        when (action) {
            CloseAccountStep.DoneStep.instance -> logPropertiesAt(R.string.close_account_confirmation_cancel_tapped)
            CloseAccountStep.ConfirmStep.instance -> logPropertiesAt(R.string.close_account_confirmation_close_account_tapped)
            // ReasonStep comes from the dialog's view creation and logs with a null argument.
            CloseAccountStep.ReasonStep.instance -> logProperties(null)
        }
        // Logging runs first, so the event is recorded even if processing then throws.
        stateStore.process(action)
    }
}
