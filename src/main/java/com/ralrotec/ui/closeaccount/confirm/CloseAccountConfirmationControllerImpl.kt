/*
 * Handles the final close-account confirmation as a store of CloseAccountState, starting Idle.
 * process dispatches steps: DoneStep navigates back, ReasonStep changes nothing, and ConfirmStep
 * runs confirm. confirm requests the close status, records a milestone, runs the asset transfer
 * and opens a deep link, in that order. A failure at the status request or in the
 * transfer-and-link block becomes ErrorState.
 */
package com.ralrotec.ui.closeaccount.confirm

import account.close.CloseAccountApi

import app.analytics.AnalyticsModule2

import android.content.Context
import android.net.Uri

import app.ui.closeaccount.CloseAccountState
import app.ui.closeaccount.CloseAccountStep
import app.ui.closeaccount.CloseAccountStore

import com.ralrotec.R

import deeplinks.openDeepLink

import errors.ExceptionMapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await

import app.navigation.NavigationDelegate
import app.navigation.NavigationEvent

import app.auth.Result2

import pc.TransferAssetsUseCase

import util.toApplicationException

class CloseAccountConfirmationControllerImpl(
    private val navigator: NavigationDelegate,
    private val repository: CloseAccountApi,
    private val exceptionMapper: ExceptionMapper,
    private val transferAssets: TransferAssetsUseCase,
    private val context: Context,
    private val analytics: AnalyticsModule2,
) : CloseAccountStore {

    private val mutableStates = MutableStateFlow<CloseAccountState>(CloseAccountState.IdleState.instance)
    override fun getStates(): StateFlow<CloseAccountState> = mutableStates

    override suspend fun process(step: CloseAccountStep) {
        when (step) {
            is CloseAccountStep.ConfirmStep -> confirm()
            is CloseAccountStep.DoneStep -> navigator.navigate(NavigationEvent.Back.INSTANCE)
            is CloseAccountStep.ReasonStep -> Unit // No-op
        }
    }

    private suspend fun confirm() {
        // SuccessState is published before the status request. It is replaced by ErrorState on
        // either failure path and otherwise stays.
        mutableStates.value = CloseAccountState.SuccessState.instance
        when (val status = repository.getCloseAccountStatus()) {
            is Result2.Success -> {
                analytics.trackTap(R.string.milestones_closed_account, R.string.milestones_category, null, null)
                try {
                    // await suspends until the Rx source finishes and rethrows its error, which
                    // the catch below turns into ErrorState.
                    transferAssets.execute().await()
                    val action = "account_closed_popover"
                    // The deep link opens only after the transfer finishes without throwing. An
                    // exception while parsing or opening it lands in the same catch.
                    context.openDeepLink(Uri.parse("exampleapp://action/$action"))
                } catch (e: Exception) {
                    // The generic exception is converted first, since the mapper receives an
                    // already-typed exception on the status error path.
                    mutableStates.value = CloseAccountState.ErrorState(exceptionMapper.toUserError(e.toApplicationException()))
                }
            }
            is Result2.Error -> {
                mutableStates.value = CloseAccountState.ErrorState(exceptionMapper.toUserError(status.exception))
            }
        }
    }
}
