/*
 * Hands every navigation event to a navigator for the main nav host; a new navigator is created
 * for each event.
 */
package com.ralrotec.ui.activity.main

import com.ralrotec.R
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.NavigationEvent

class NavigationCollector(private val activity: MainActivity) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        activity.routerFactory.createNavigator(activity, R.id.main_activity_nav_host_fragment).handle(value)
    }
}
