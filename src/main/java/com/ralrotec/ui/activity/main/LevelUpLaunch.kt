/*
 * Runs LevelUpCollector over each loyalty level state from the main view model.
 */
package com.ralrotec.ui.activity.main

class LevelUpLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.mainActivityViewModel.loyaltyLevelState.collect(LevelUpCollector(activity))
    }
}
