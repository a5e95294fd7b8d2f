/*
 * Wraps each upstream value, cast to OrderStatusLive, in Result.Success for the downstream
 * collector; OrderStatusSuccessFlow builds one per collect.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { Result.Success(it) }`. */
class OrderStatusSuccessCollector(
    private val collector: FlowCollector<Result.Success<OrderStatusLive>>,
) : FlowCollector<Any?> {
    /**
     * No type check precedes the cast, so a null or non-OrderStatusLive value throws and ends
     * collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(Result.Success(value as OrderStatusLive))
    }
}
