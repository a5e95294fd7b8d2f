package com.ralrotec.ui.activity.main

import extensions.vibrate
import kotlinx.coroutines.flow.FlowCollector

class VibrationCollector(private val activity: MainActivity) : FlowCollector<Int> {
    /**
     * Every emission triggers one vibration of the emitted length (ms).
     */
    override suspend fun emit(value: Int) {
        activity.vibrate(value)
    }
}
