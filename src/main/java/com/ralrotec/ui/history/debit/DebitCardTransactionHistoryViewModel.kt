/*
 * Forwards history item events to the controller, first logging an analytics event for dismiss and
 * item-selected actions through a delegate tied to the debit card page title. Creation sends a
 * Retry event, and clearing releases the disposer and the injected scope.
 */
package com.ralrotec.ui.history.debit

import app.analytics.createEvent

import analytics.AnalyticsDelegateFactory
import analytics.AnalyticsPropertiesEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.rx.Disposer
import ixmefen.PrilaLorController
import app.history.HistoryItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DebitCardTransactionHistoryViewModel(
    analyticsDelegateFactory: AnalyticsDelegateFactory,
    val controller: PrilaLorController,
    private val disposer: Disposer,
    private val coroutineScope: CoroutineScope
) : ViewModel(), AnalyticsPropertiesEvent {
    private val analyticsDelegate =
        analyticsDelegateFactory.createEvent(R.string.history_debit_card_page_title)

    init {
        // handleAction suspends, so the start-up Retry is sent from viewModelScope; the controller
        // receives it as soon as the view model is built.
        viewModelScope.launch {
            handleAction(HistoryItemEvent.Retry.INSTANCE)
        }
    }

    /**
     * Only Dismiss and ItemSelected log before the call; every action, logged or not, then reaches
     * controller.handleAction.
     */
    suspend fun handleAction(action: HistoryItemEvent) {
        when (action) {
            is HistoryItemEvent.Dismiss -> {
                logPropertiesAt(R.string.debit_transaction_history_tapped_go_to_debit_card, null)
            }

            is HistoryItemEvent.ItemSelected -> {
                logPropertiesAt(R.string.debit_transaction_details_tapped_debit_history_item, null)
            }

            else -> Unit
        }
        controller.handleAction(action)
    }

    override fun logProperties(propertiesMap: Map<String, String>?) =
        analyticsDelegate.logProperties(propertiesMap)

    override fun onCleared() {
        super.onCleared()
        // The framework cancels viewModelScope itself, but the injected scope and the disposer
        // must be released here.
        disposer.dispose()
        coroutineScope.cancel()
    }

    override fun logPropertiesAt(index: Int, specificProperties: Map<String, String>?) =
        analyticsDelegate.logPropertiesAt(index, specificProperties)

    override fun logTap() = analyticsDelegate.logTap()
}
