/*
 * Feeds bottom-navigation refresh requests into a FragmentRefreshCollector, suspending while
 * collection runs.
 */
package com.ralrotec.ui.activity.main

class FragmentRefreshLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.bottomNavigationViewModel.refreshRequests.collect(FragmentRefreshCollector(activity))
    }
}
