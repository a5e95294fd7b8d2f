/*
 * Keeps the history screen state for observers. Each LoadData event refreshes debit-card
 * registration and publishes a show state carrying the registered flag and, on the first load, the
 * screen's initial tab.
 */
package com.ralrotec.ui.history.main

import app.auth.Result2
import errors.ExceptionMapper
import app.history.HistoryEvent
import app.history.HistoryState
import app.history.HistoryViewModelApi
import debitcard.DebitCardService
import debitcard.DebitRegistrationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 用于处理 `历史` 页面事件的帮助类。
 */
class HistoryControllerImpl(
    private val useCase: DebitCardService,
    private val navigator: ExceptionMapper
) : HistoryViewModelApi {

    private val state = MutableStateFlow<HistoryState>(HistoryState.HistoryStateInitial.INSTANCE)

    override fun stateFlow(): StateFlow<HistoryState> = state

    override suspend fun handleEvent(event: HistoryEvent?) {
        // Any event other than LoadData, including null, leaves the state unchanged.
        when(event) {
            is HistoryEvent.LoadData -> {
                val result = useCase.refreshRegistration(false)
                // Any non-Success result, or a Success whose data is not Registered, counts as not
                // registered.
                val registered = result is Result2.Success && result.data is DebitRegistrationState.Registered
                // The screen's tabs are only passed on with the first load
                val tabs = if (!loaded) event.historyScreen?.initialTabToShow else null
                loaded = true
                state.value = HistoryState.HistoryStateShow(registered, tabs)
            }
        }
    }

    /**
     * Set by the first LoadData and never reset, so every later load passes null tabs.
     */
    private var loaded = false

}
