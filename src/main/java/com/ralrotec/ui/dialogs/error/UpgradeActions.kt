package com.ralrotec.ui.dialogs.error

import androidx.lifecycle.viewModelScope
import app.dialogs.UpgradeEvent
import app.dialogs.UpgradeViewModel
import kotlinx.coroutines.launch

/*
 * The two choices of the update dialog, sent on the view model's event channel. The channel has no
 * buffer, so the event is emitted from viewModelScope and waits for the dialog's collector.
 */

/** "Update now": the dialog opens the store listing. */
fun UpgradeViewModel.onUpdateNowClicked() {
    viewModelScope.launch { eventChannel.emit(UpgradeEvent.Accept.INSTANCE) }
}

/** "Not now" / close: a suggestion's dialog dismisses itself; a forced upgrade cannot be bypassed. */
fun UpgradeViewModel.onCloseClicked() {
    if (upgrade.isSuggestion()) viewModelScope.launch { eventChannel.emit(UpgradeEvent.Dismiss.INSTANCE) }
}
