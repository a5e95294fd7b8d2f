/*
 * Loads the close-account checklist from the API and publishes it as UI state, starting in Loading
 * and mapping failures to a user-facing Error state. onAction routes the screen's actions:
 * OnResume and OnDone refetch, with OnDone first resetting to Loading, while OnRetry reads the
 * loaded state to either open the confirmation screen or emit a one-shot Dismissed event. State is
 * a StateFlow that always holds the latest value. Events go through a separate shared flow that
 * keeps nothing for later collectors.
 */
package com.ralrotec.ui.closeaccount.checklist

import account.close.CloseAccountApi

import app.closeaccount.checklist.CloseAccountChecklistAction
import app.closeaccount.checklist.CloseAccountChecklistEvent
import app.closeaccount.checklist.CloseAccountChecklistUiState
import app.closeaccount.checklist.CloseAccountChecklistViewModel2

import com.ralrotec.R
import com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationScreen

import errors.ExceptionMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.navigation.NavigationDelegate
import app.navigation.NavigationEvent

import app.auth.Result2

class CloseAccountChecklistControllerImpl(
    private val api: CloseAccountApi,
    private val exceptionMapper: ExceptionMapper,
    private val navigator: NavigationDelegate,
) : CloseAccountChecklistViewModel2 {

    private val mutableState = MutableStateFlow<CloseAccountChecklistUiState>(CloseAccountChecklistUiState.Loading.INSTANCE)
    override fun getState(): StateFlow<CloseAccountChecklistUiState> = mutableState

    /**
     * With replay 0 and no buffer, collectors only see events emitted after they subscribe, and an
     * event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<CloseAccountChecklistEvent>(0)
    override fun getEvents(): Flow<CloseAccountChecklistEvent> = mutableEvents

    suspend fun fetchChecklistAndUpdateState() {
        when (val result = api.getCloseAccountChecklist()) {
            is Result2.Success -> {
                val data = result.data

                // An empty checklist counts as ready, because any() is false when there are no
                // items.
                val notReadyToBeClosed = data.checklist.any { it.needsCompletion }
                val title = if (notReadyToBeClosed) {
                    R.string.close_account_checklist_has_open_items
                } else {
                    R.string.close_account_checklist_ready_to_close
                }

                // The third argument is the inverse of notReadyToBeClosed. For example, items with
                // needsCompletion false and true give the open-items title and a disabled button.
                mutableState.value = CloseAccountChecklistUiState.ContentLoaded(
                    data,
                    title,
                    !notReadyToBeClosed
                )
            }
            is Result2.Error -> {
                // The API's exception is turned into a user error so the Error state carries
                // something displayable.
                val userError = exceptionMapper.toUserError(result.exception)
                mutableState.value = CloseAccountChecklistUiState.Error(userError)
            }
        }
    }

    override suspend fun onAction(action: CloseAccountChecklistAction) {
        when (action) {
            // OnInit only navigates back. Loading is driven by OnResume and OnDone.
            CloseAccountChecklistAction.OnInit.INSTANCE -> {
                navigator.navigate(NavigationEvent.Back.INSTANCE)
            }

            is CloseAccountChecklistAction.OnResume -> {
                fetchChecklistAndUpdateState()
            }

            is CloseAccountChecklistAction.OnRetry -> {
                // OnRetry is ignored in Loading and Error, so it acts only once content has
                // loaded.
                val currentState = mutableState.value
                if (currentState is CloseAccountChecklistUiState.ContentLoaded) {
                    if (currentState.buttonEnabled) {
                        navigator.navigate(
                            NavigationEvent.ScreenNavigation(
                                CloseAccountConfirmationScreen
                            )
                        )
                    } else {
                        mutableEvents.emit(CloseAccountChecklistEvent.Dismissed.INSTANCE)
                    }
                }
            }

            CloseAccountChecklistAction.OnDone.INSTANCE -> {
                // Loading is set before refetching so the UI drops the old content. OnResume
                // refetches without this reset and keeps showing the current state until the
                // result arrives.
                mutableState.value = CloseAccountChecklistUiState.Loading.INSTANCE
                fetchChecklistAndUpdateState()
            }
        }
    }
}
