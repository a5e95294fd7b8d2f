package com.ralrotec.ui.nav

import app.navigation2.BottomNavigationViewModel
import timing.delay

/**
 * mutableClickDisabled is cleared only after delay(250) returns, so clicks stay disabled
 * throughout the wait.
 */
suspend fun BottomNavigationViewModel.delayEnablingClicks() =
    delay(250).also { mutableClickDisabled.value = false }
