/*
 * View model for the reviewing step with no logic of its own. Submit is delegated to the given
 * controller, and analytics members to an event created for the reviewing page name.
 */
package com.ralrotec.ui.debit.registration.reviewing

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R
import calrevio.ApplicationSubmitter

class DebitRegistrationReviewingViewModel(
        controller: ApplicationSubmitter,
        private val analyticsDelegateFactory: EventFactory
) : ViewModel(), ApplicationSubmitter by controller, AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_reviewing_application_page_name)
