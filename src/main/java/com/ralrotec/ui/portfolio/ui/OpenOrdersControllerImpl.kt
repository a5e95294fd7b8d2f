/*
 * Turns an Idle portfolio event into a visibility state for open orders. It asks the repository
 * how many orders are in the open statuses, then publishes Visible with that count, or Hidden when
 * the count is zero or the request does not succeed. The state flow starts as Hidden and holds
 * only the latest state.
 */
package com.ralrotec.ui.portfolio.ui

import actions.OpenOrdersState
import actions.PortfolioEffectHandler
import actions.PortfolioEvent
import com.ralrotec.data.network.data.OrderInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.orders.status.LiveOrderStatusRepository
import app.auth.Result2
import orders.OrdersRepository

class OpenOrdersControllerImpl(private val repository: LiveOrderStatusRepository) :
    PortfolioEffectHandler {
    val effects = MutableStateFlow<OpenOrdersState>(
        OpenOrdersState.Hidden.INSTANCE
    )

    override fun effects(): StateFlow<OpenOrdersState> = effects


    override suspend fun handleEffect(event: PortfolioEvent) {
        // Any other event leaves the current state unchanged.
        if (event !is PortfolioEvent.Idle) return
        val result = repository.getOrdersCount(OrderInfo.Status.openStatusOrders())
        // A result that is not a success counts as zero, so an error hides the open orders state.
        val count = (result as? Result2.Success<Int>)?.data ?: 0
        effects.value =
            if (count > 0) OpenOrdersState.Visible(count)
            else OpenOrdersState.Hidden.INSTANCE
    }
}

/** The open orders count (the repository behind the live order status also counts orders). */
private suspend fun LiveOrderStatusRepository.getOrdersCount(statuses: List<OrderInfo.Status>): Result2<Int> =
    (this as OrdersRepository).getOrdersCount(statuses)
