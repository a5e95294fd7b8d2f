package com.ralrotec.ui.activity.main

import delegates.AnalyticsDelegate
import kotlinx.coroutines.flow.FlowCollector

class VibrationCollector(private val activity: MainActivity) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; every emission triggers one vibration.
     */
    override suspend fun emit(value: Int) {
        AnalyticsDelegate.vibrate(activity, null)
    }
}
