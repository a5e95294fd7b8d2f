/*
 * Filters a stream of socket messages down to position updates and forwards only PositionLive
 * values to the downstream collector.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.PositionLive
import kotlinx.coroutines.flow.FlowCollector

    internal class PositionFlowObserveDataCollector(
        private val downstream: FlowCollector<PositionLive>,
    ) : FlowCollector<SocketMessage>{
        override suspend fun emit(value: SocketMessage) {
            // Any other message type is dropped silently rather than treated as an error.
            if(value !is PositionLive) return
            downstream.emit(value)
        }
    }
