/*
 * Presents a socket message flow as a flow of PositionLive. Each call to collect starts a new
 * collection of the source through the filtering collector, so non-position messages never reach
 * the caller.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.PositionLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    internal class PositionFlowObserveDataFlow(
        private val value: Flow<SocketMessage>
    ) : Flow<PositionLive>{
        override suspend fun collect(collector: FlowCollector<PositionLive>) {
            value.collect(
                PositionFlowObserveDataCollector(collector)
            )
        }
    }
