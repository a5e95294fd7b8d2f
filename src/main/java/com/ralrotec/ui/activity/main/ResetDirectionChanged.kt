package com.ralrotec.ui.activity.main

import app.mainactivity.ScrollDirectionTracker
import kotlinx.coroutines.delay

// Clears the direction-change flag after a short pause
suspend fun ScrollDirectionTracker.resetDirectionChanged() {
    // The flag stays true for these 100 ms before clearing.
    delay(100)
    directionChanged = false
}
