/*
 * Android view model that forwards every details-handler call to the supplied controller and takes
 * its analytics behaviour from an event built for the debit transaction details page name.
 */
package com.ralrotec.ui.history.details.debit

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R
import lorvitor.DetailsHandler

class DebitCardTransactionDetailsViewModel(
    val controller: DetailsHandler,
    analyticsDelegateFactory: EventFactory,
) : ViewModel(), DetailsHandler by controller, AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_transaction_details_page_name)
