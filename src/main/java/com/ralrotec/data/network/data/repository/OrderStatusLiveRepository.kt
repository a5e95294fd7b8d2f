package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import kotlinx.coroutines.flow.Flow
import result.Result2 as Result

/** Represents a data repository for order status updates live from socket. */
interface OrderStatusLiveRepository : UserSocketSubscriptionManager {
    /**
     * Each order status update arrives wrapped in Result rather than bare.
     */
    val orderStatusFlow: Flow<Result<OrderStatusLive>>
}
