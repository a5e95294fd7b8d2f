/*
 * Connects the transfers history page to its tab controller and to analytics. On creation it sends
 * Retry through handleTap. handleTap logs an event for ItemSelected and Dismiss actions, then
 * passes every action to the controller. load bypasses handleTap, so actions sent that way are
 * never logged, and a null action becomes Close. Clearing the model disposes the Disposer and
 * cancels the injected scope.
 */
package com.ralrotec.ui.history.transfers.ui

import app.analytics.createEvent

import app.analytics.AnalyticsEvent
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.rx.Disposer
import app.history.HistoryItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import transfers.injection.TransfersTabController

class TransfersHistoryViewModel(
    analyticsDelegateFactory: EventFactory,
    val controller: TransfersTabController,
    private val disposer: Disposer,
    private val coroutineScope: CoroutineScope
) : ViewModel(), AnalyticsEvent {
    val analyticsDelegate = analyticsDelegateFactory.createEvent(R.string.history_transfers_page_title)

    init {
        viewModelScope.launch {
            handleTap(HistoryItemEvent.Retry.INSTANCE)
        }
    }

    override fun logProperties(properties: Map<String, String>?) {
        analyticsDelegate.logProperties(properties)
    }

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
        coroutineScope.cancel()
    }

    suspend fun handleTap(action: HistoryItemEvent) {
        // The event is logged before the controller call, so the tap is recorded even if handling
        // suspends for long or throws. Any other action type is forwarded without an event.
        when (action) {
            is HistoryItemEvent.ItemSelected -> logPropertiesAt(R.string.history_tapped_transfer_history_item, null)
            is HistoryItemEvent.Dismiss -> logPropertiesAt(R.string.history_tapped_transfer_cash_or_crypto, null)
            else -> Unit
        }
        controller.handleAction(action)
    }

    override fun logPropertiesAt(eventRes: Int, properties: Map<String, String>?) {
        analyticsDelegate.logPropertiesAt(eventRes, properties)
    }

    override fun logTap() {
        analyticsDelegate.logTap()
    }

    /** Logs a tap on this page (eventRes names the element). */
    fun track(eventRes: Int) = logPropertiesAt(eventRes, null)

    /** Hands the action to the tab's controller; none reloads a list already loaded (a view made again shows the server's transfers). */
    fun load(action: HistoryItemEvent?) {
        viewModelScope.launch { controller.handleAction(action ?: HistoryItemEvent.Close.INSTANCE) }
    }
}
