/*
 * Routes deep-link controller events through NavGraphCollector into the main nav host.
 */
package com.ralrotec.ui.activity.main

class NavGraphLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.mainActivityViewModel.deepLinkController.events().collect(NavGraphCollector(activity))
    }
}
