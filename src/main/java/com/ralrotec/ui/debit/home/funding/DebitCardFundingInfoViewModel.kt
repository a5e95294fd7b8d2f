/*
 * ViewModel whose analytics calls, such as logProperties and logTap, are delegated to an event
 * created from the page-name string resource.
 */
package com.ralrotec.ui.debit.home.funding

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import com.ralrotec.R

class DebitCardFundingInfoViewModel constructor(
    private val analyticsDelegateFactory: EventFactory
) : ViewModel(), AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_funding_info_page_name)
