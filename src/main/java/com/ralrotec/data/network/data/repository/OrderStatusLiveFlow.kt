/*
 * Narrows a stream of socket messages to order status updates: each collect call collects the
 * upstream once and re-emits only OrderStatusLive messages.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderStatusLiveFlow(
    private val upstream: Flow<SocketMessage>
): Flow<OrderStatusLive> {

    override suspend fun collect(collector: FlowCollector<OrderStatusLive>) {
        upstream.collect {
            // Any other message type is dropped silently, and order is kept.
            if(it is OrderStatusLive) collector.emit(it)
        }
    }
}
