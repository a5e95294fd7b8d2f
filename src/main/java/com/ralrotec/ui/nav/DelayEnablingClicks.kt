package com.ralrotec.ui.nav

import androidx.lifecycle.viewModelScope
import app.navigation2.NavViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mutableClickDisabled is cleared only after delay(250) returns, so clicks stay disabled
 * throughout the wait.
 */
suspend fun NavViewModel.delayEnablingClicks() =
    delay(250).also { mutableClickDisabled.value = false }

/** Runs delayEnablingClicks in the view model's scope (the form BottomNavSelectionHandler calls). */
fun NavViewModel.launchDelayEnablingClicks(): Job = viewModelScope.launch { delayEnablingClicks() }
