/*
 * An Android ViewModel that forwards state and effects to the wrapped terms controller and takes
 * its analytics behaviour from an event created for the agreement page name. It overrides
 * handleEvent only to log a property when Continue is pressed.
 */
package com.ralrotec.ui.debit.registration.terms

import app.analytics.logPropertiesAt

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R
import debit.terms.TermsEvent
import com.ralrotec.ui.debit.registration.terms.TermsDelegate as TermsViewModel

internal class TermsDocumentAgreementViewModel(
    val controller: TermsViewModel,
    analyticsDelegateFactory: EventFactory
) : ViewModel(), AnalyticsEvent by (analyticsDelegateFactory.createEvent(
    R.string.debit_card_nda_agreement_page_name
)), TermsViewModel by controller {

    override suspend fun handleEvent(
        event: TermsEvent
    ) {
        when (event) {
            is TermsEvent.ContinuePressed -> logPropertiesAt(R.string.tapped_terms_and_conditions_continue)
            else -> Unit
        }
        // Every event reaches the controller. The Continue log is written first, so it is recorded
        // even when no agreement is stored or the request fails.
        controller.handleEvent(event)
    }
}
