/*
 * Collects the level-up view model's event flow with LoyaltyNavCollector while suspended.
 */
package com.ralrotec.ui.activity.main

class LoyaltyNavLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.levelUpViewModel.eventFlow.collect(LoyaltyNavCollector(activity))
    }
}
