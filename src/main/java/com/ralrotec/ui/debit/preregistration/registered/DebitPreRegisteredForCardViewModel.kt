/*
 * Combines the pre-registration delegate with a page-scoped analytics event in one view model,
 * forwarding both interfaces. It starts the name load as soon as it is created.
 */
package com.ralrotec.ui.debit.preregistration.registered

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import debit.preregistration.PreRegistrationEvent
import com.ralrotec.ui.debit.preregistration.registered.PreRegistrationDelegate as PreRegistrationViewModel

class DebitPreRegisteredForCardViewModel(
    delegate: PreRegistrationViewModel,
    analyticsDelegateFactory: EventFactory
) : ViewModel(),
    PreRegistrationViewModel by delegate,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_preregistered_page_name) {

    /**
     * Dispatching Cancel is what starts the first-name fetch that moves the state from Loading to
     * Success. The fetch runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    init {
        // Set the status appropriately
        dispatch(PreRegistrationEvent.Cancel.INSTANCE, viewModelScope)
    }
}
