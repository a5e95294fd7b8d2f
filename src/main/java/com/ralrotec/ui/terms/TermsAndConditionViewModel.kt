/*
 * Adapts the shared terms view model to this screen: every action goes to the delegate, and
 * document taps first call logPropertiesAt on the page's analytics event.
 */
package com.ralrotec.ui.terms

import app.analytics.logPropertiesAt

import app.analytics.createEvent

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import app.navigation.NavigationDelegate
import app.terms.TermsAction
import app.terms.TermsViewModel
import com.ralrotec.R

class TermsAndConditionViewModel(
    private val termsDelegate: TermsViewModel,
    private val analyticsDelegateFactory: EventFactory,
    val navigationDelegate: NavigationDelegate
) : ViewModel(), TermsViewModel by termsDelegate,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.terms_and_condition_page_name) {

    override suspend fun handleAction(action: TermsAction) {
        when (action) {
            is TermsAction.ViewDocument -> logPropertiesAt(R.string.terms_and_condition_document_tapped)
            else -> {}
        }
        // Runs for every action, so the ViewDocument branch only adds the analytics call and never
        // replaces the delegate's handling.
        termsDelegate.handleAction(action)
    }
}
