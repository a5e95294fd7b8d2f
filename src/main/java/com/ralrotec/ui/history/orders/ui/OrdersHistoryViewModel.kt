/*
 * Connects the orders history page to its tab controller and to analytics. On creation it launches
 * a Retry action in viewModelScope. Later actions come through load, and a null action becomes
 * Close. The logging overrides forward to a delegate built from the page title resource. Clearing
 * the model disposes the Disposer and cancels the injected coroutine scope, which is separate from
 * viewModelScope.
 */
package com.ralrotec.ui.history.orders.ui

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
import app.ui.history.OperationOrderTabController

class OrdersHistoryViewModel(
    analyticsDelegateFactory: EventFactory,
    val controller: OperationOrderTabController,
    private val disposer: Disposer,
    private val coroutineScope: CoroutineScope
) : ViewModel(), AnalyticsEvent {
    val analyticsDelegate = analyticsDelegateFactory.createEvent(R.string.history_orders_page_title)

    init {
        viewModelScope.launch {
            controller.handleAction(HistoryItemEvent.Retry.INSTANCE)
        }
    }

    override fun logProperties(properties: Map<String, String>?) {
        analyticsDelegate.logProperties(properties)
    }

    /**
     * The framework cancels viewModelScope by itself, but the injected scope and the Disposer are
     * released only here, so work they own stops with this model.
     */
    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
        coroutineScope.cancel()
    }

    override fun logPropertiesAt(eventRes: Int, properties: Map<String, String>?) {
        analyticsDelegate.logPropertiesAt(eventRes, properties)
    }

    override fun logTap() {
        analyticsDelegate.logTap()
    }

    /** Logs a tap on this page (eventRes names the element). */
    fun logEvent(eventRes: Int) = logPropertiesAt(eventRes, null)

    /** Hands the action to the tab's controller; none reloads a list already loaded (a view made again shows the server's orders). */
    fun load(action: HistoryItemEvent?) {
        viewModelScope.launch { controller.handleAction(action ?: HistoryItemEvent.Close.INSTANCE) }
    }
}
