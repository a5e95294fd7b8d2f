/*
 * Collects vibration durations from the delegate and plays each one through VibrationCollector.
 */
package com.ralrotec.ui.activity.main

class VibrationLaunch(private val activity: MainActivity) {
    suspend fun invokeSuspend() {
        activity.vibrationDelegate.vibrations().collect(VibrationCollector(activity))
    }
}
