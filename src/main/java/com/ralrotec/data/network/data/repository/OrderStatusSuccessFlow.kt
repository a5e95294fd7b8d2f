/*
 * Turns an untyped upstream flow into a flow of Result.Success<OrderStatusLive>, handing each
 * element to OrderStatusSuccessCollector.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { Result.Success(it) }`. */
class OrderStatusSuccessFlow(
    private val upstream: Flow<Any?>,
) : Flow<Result.Success<OrderStatusLive>> {
    /**
     * Every collect wraps the given collector and collects upstream, so an exception from the cast
     * reaches this caller.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<OrderStatusLive>>) {
        upstream.collect(OrderStatusSuccessCollector(collector))
    }
}
