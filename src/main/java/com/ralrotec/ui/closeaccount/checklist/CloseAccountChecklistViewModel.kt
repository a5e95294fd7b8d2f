/*
 * Exposes the checklist controller as an Android ViewModel, delegating state, events and action
 * handling to it, and delegating analytics to an event created for the checklist page name.
 * onAction logs analytics for some actions, then forwards every action to the controller, so
 * logging adds to the controller's handling rather than replacing it.
 */
package com.ralrotec.ui.closeaccount.checklist

import app.analytics.logPropertiesAt

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory

import androidx.lifecycle.ViewModel

import app.closeaccount.checklist.CloseAccountChecklistAction
import app.closeaccount.checklist.CloseAccountChecklistViewModel2

import com.ralrotec.R

class CloseAccountChecklistViewModel(
    private val controller: CloseAccountChecklistViewModel2,
    analyticsDelegateFactory: EventFactory
) : ViewModel(),
    CloseAccountChecklistViewModel2 by controller,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.close_account_checklist_page_name) {

    override suspend fun onAction(action: CloseAccountChecklistAction) {
        when (action) {
            CloseAccountChecklistAction.OnInit.INSTANCE -> {
                logTap()
            }
            CloseAccountChecklistAction.OnRetry.INSTANCE -> {
                logPropertiesAt(R.string.close_account_checklist_close_account_tapped)
            }
            CloseAccountChecklistAction.OnResume.INSTANCE -> {
                logProperties(null)
            }
            else -> Unit
        }
        // This runs after any logging for every action, including OnDone, which falls to else and
        // logs nothing.
        controller.onAction(action)
    }
}
