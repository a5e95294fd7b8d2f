/*
 * Fetches the debit card registration status when the view model is created, then either navigates
 * to the screen the status maps to or exposes a user-facing error. State starts Idle, and
 * retryPressed reruns the same fetch.
 */
package com.ralrotec.ui.debit.launcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.ui.error.UserError
import debitcard.DebitCardService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import debitscreen.DebitStatusMapper
import errors.ApiExceptionMapper
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.auth.Result2

class WelvaLioViewModel constructor(
    private val navigationActionDelegate: NavigationDispatcher,
    private val debitRepository: DebitCardService,
    private val errorProcessor: ApiExceptionMapper,
    private val statusMapper: DebitStatusMapper,
) : ViewModel() {

    sealed class ViewState {
        object Idle : ViewState()

        class Error(val error: UserError) : ViewState()
    }

    val state: StateFlow<ViewState>
    private val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)

    init {
        // _state is initialized above init, so it already holds Idle when it is exposed here.
        state = _state
        viewModelScope.launch { fetchStatusAndUpdateState() }
    }

    private suspend fun fetchStatusAndUpdateState() {
        // Success navigates without touching state, so an earlier Error stays visible; results
        // other than Success or Error reset to Idle.
        when (val result = debitRepository.refreshRegistration(false)) {
            is Result2.Success -> navigationActionDelegate.navigate(
                NavigationEvent.ScreenNavigation(statusMapper.map(result.data)),
            )

            is Result2.Error -> _state.value = ViewState.Error(errorProcessor.toUserError(result.exception))
            else -> _state.value = ViewState.Idle
        }
    }

    /**
     * Each press launches a separate fetch, so rapid taps can run several refreshes at once.
     */
    fun retryPressed() {
        viewModelScope.launch { fetchStatusAndUpdateState() }
    }
}
