package com.ralrotec.ui.debit.home

import app.debit.home.DebitCardHomeAction
import app.debit.home.DebitCardHomeEvent
import app.debit.home.DebitCardHomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The debit card home screen's state holder: DebitCardHomeControllerImpl implements it and
 * DebitCardHomeViewModel hands its members on to it.
 */
interface DebitCardHomeDelegate {
    val state: StateFlow<DebitCardHomeUiState>

    val events: Flow<DebitCardHomeEvent>

    suspend fun onAction(action: DebitCardHomeAction)
}
