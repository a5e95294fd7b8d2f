/*
 * Holds the help chat's single load-error flag, which the fragment writes through startedState and
 * reads through the read-only started.
 */
package com.ralrotec.ui.help.adachat

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HelpChatViewModel : ViewModel() {
    val startedState = MutableStateFlow(false)
    val started: StateFlow<Boolean> = startedState.asStateFlow()
}
