package com.ralrotec.ui.portfolio.ui

import actions.OpenOrdersState
import actions.PortfolioEffectHandler
import actions.PortfolioEvent
import com.ralrotec.data.network.data.OrderInfo
import kotlinx.coroutines.flow.MutableStateFlow
import app.orders.status.LiveOrderStatusRepository
import result.Result2

class OpenOrdersControllerImpl(private val repository: LiveOrderStatusRepository) :
    PortfolioEffectHandler {
    /**
     * Starts hidden until the first count arrives.
     */
    override val effects = MutableStateFlow<OpenOrdersState>(
        OpenOrdersState.Hidden.INSTANCE
    )


    override suspend fun handleAction(event: PortfolioEvent) {
        // Only Idle events query the repository; all others leave the current state.
        if (event !is PortfolioEvent.Idle) return
        val result = repository.getOrdersCount(OrderInfo.Status.openStatusOrders())
        // Any non-success result counts as zero open orders, which hides the banner.
        val count = (result as? Result2.Success<Int>)?.data ?: 0
        effects.value =
            if (count > 0) OpenOrdersState.Visible(count)
            else OpenOrdersState.Hidden.INSTANCE
    }
}
