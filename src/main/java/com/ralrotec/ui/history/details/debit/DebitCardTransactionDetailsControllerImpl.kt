/*
 * Loads one debit card transaction and exposes it as a loading, show or error state, plus one-off
 * effects such as clipboard copies. Actions arrive through handleAction, which routes initial view
 * and retry to loadTransaction. That method sets the state to Loading, calls the fetcher, then
 * replaces Loading with Show or a mapped user error. The copy effect reads the current state, so
 * it fires only once a load has succeeded.
 */
package com.ralrotec.ui.history.details.debit

import com.ralrotec.R
import debitcard.DebitCardTransactionFetcher
import lorvitor.DetailsAction
import lorvitor.DetailsEffect
import lorvitor.DetailsHandler
import lorvitor.DetailsState
import errors.ExceptionMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import resources.ResourceProvider
import app.auth.Result2 as Result

class DebitCardTransactionDetailsControllerImpl(
    private val repository: DebitCardTransactionFetcher,
    private val errorMapper: ExceptionMapper,
    private val resourceProvider: ResourceProvider,
) : DetailsHandler {
    /**
     * Starts in Loading so observers see a loading state before any action arrives.
     */
    private val _state = MutableStateFlow<DetailsState>(DetailsState.Loading.instance)
    override fun getState(): StateFlow<DetailsState> = _state

    /**
     * With default settings nothing is replayed, so an effect emitted while no one collects is
     * lost.
     */
    private val effects = MutableSharedFlow<DetailsEffect>()
    override fun observeEffects(): SharedFlow<DetailsEffect> = effects

    override suspend fun handleAction(action: DetailsAction) {
        when (action) {
            is DetailsAction.InitialView -> loadTransaction(action.transactionId)
            is DetailsAction.Retry -> loadTransaction(null)
            DetailsAction.Close.instance -> {
                // Copies the shown transaction's id to the clipboard
                val showState = _state.value as? DetailsState.Show
                // Does nothing while the state is Loading or Error.
                showState?.let {
                    effects.emit(
                        DetailsEffect.CopyTextToClipboard(
                            resourceProvider.getString(R.string.debit_transaction_details_transaction_uuid_copy_success),
                            it.debitCardTransaction.id
                        )
                    )
                }
            }
        }
    }

    suspend fun loadTransaction(transactionId: String?) {
        // Reset first so a retry after an error shows loading again while the fetch suspends.
        _state.value = DetailsState.Loading.instance
        when (val result = repository.fetchTransaction(transactionId)) {
            is Result.Success -> _state.value = DetailsState.Show(result.data)
            is Result.Error -> _state.value = DetailsState.Error(errorMapper.toUserError(result.exception))
        }
    }
}
