/*
 * Collects bottom-navigation events and passes each one to NavigationCollector for handling.
 */
package com.ralrotec.ui.activity.main

class NavigationLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.bottomNavigationViewModel.navigationEvents.collect(NavigationCollector(activity))
    }
}
