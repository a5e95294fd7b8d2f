/*
 * Adds no logic of its own: address confirmation is fully delegated to the injected
 * ConfirmAddressViewModel, and analytics go to an event created for the confirm-your-address page.
 */
package com.ralrotec.ui.debit.registration.confirm

import app.analytics.createEvent

import app.listeners.ConfirmAddressViewModel
import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R

class DebitRegistrationConfirmAddressViewModel(
    private val navigationDelegate: ConfirmAddressViewModel,
    private val analyticsDelegateFactory: EventFactory
) : ViewModel(),
    ConfirmAddressViewModel by navigationDelegate,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_confirm_your_address_page_name)
