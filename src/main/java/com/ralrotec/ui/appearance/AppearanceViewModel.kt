/*
 * Logs an analytics event for each appearance action, then passes the action to the wrapped
 * presenter, which also supplies every other presenter member by delegation.
 */
package com.ralrotec.ui.appearance

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import app.ui.click.AppearanceAction
import app.ui.click.AppearancePresenter
import com.ralrotec.R

class AppearanceViewModel(
    private val repository: AppearancePresenter,
    analyticsDelegateFactory: EventFactory
) : ViewModel(), AppearancePresenter by repository, AnalyticsEvent by analyticsDelegateFactory.createEvent(
    R.string.appearance_page_title, R.string.tapped_back
) {

    override suspend fun handleAction(action: AppearanceAction) {
        when (action) {
            is AppearanceAction.Load -> {
                logTap()
            }
            is AppearanceAction.FollowSystem -> {
                logPropertiesAt(R.string.appearance_tapped_use_system_settings, null)
            }
            is AppearanceAction.Dark -> {
                logPropertiesAt(R.string.appearance_tapped_moon_mode, null)
            }
            is AppearanceAction.Light -> {
                logPropertiesAt(R.string.appearance_tapped_light_mode, null)
            }
        }
        // Runs after logging for every action, so the event is recorded even if this call throws.
        repository.handleAction(action)
    }
}
