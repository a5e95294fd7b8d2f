package com.ralrotec.ui.debit.manage

import app.debit.manage.ManageDebitCardEffect
import app.debit.manage.ManageDebitCardEvent
import app.debit.manage.ManageDebitCardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The manage-card screen's state holder: ManageDebitCardControllerImpl implements it, and
 * ManageDebitCardViewModel hands its members on to it (logging the taps first).
 */
interface ManageDebitCardDelegate {
    val stateFlow: StateFlow<ManageDebitCardState>

    val effectFlow: Flow<ManageDebitCardEffect>

    suspend fun handleEvent(event: ManageDebitCardEvent)
}
