/*
 * Forwards each non-null navigation event to a navigator built for the main nav host fragment;
 * null emissions are ignored.
 */
package com.ralrotec.ui.activity.main

import com.ralrotec.R
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.NavigationEvent

class NavGraphCollector(private val activity: MainActivity) : FlowCollector<NavigationEvent?> {
    override suspend fun emit(value: NavigationEvent?) {
        value?.let {
            activity.routerFactory.createNavigator(activity, R.id.main_activity_nav_host_fragment).handle(it)
        }
    }
}
