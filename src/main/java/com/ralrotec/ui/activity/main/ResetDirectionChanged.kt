package com.ralrotec.ui.activity.main

import app.mainactivity.ScrollDirectionTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Clears the direction-change flag after a short pause
suspend fun ScrollDirectionTracker.resetDirectionChanged() {
    // The flag stays true for these 100 ms before clearing.
    delay(100)
    directionChanged = false
}

/** Runs resetDirectionChanged on the main thread, outside any screen's scope (the form the scroll listener calls). */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun ScrollDirectionTracker.launchResetDirectionChanged(): kotlinx.coroutines.Job =
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { resetDirectionChanged() }
