/*
 * Filters a stream of socket messages down to verification status updates and forwards only
 * VerificationStatusLive values to the downstream collector.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import kotlinx.coroutines.flow.FlowCollector

    internal class VerificationStatusObserveDataCollector(
        private val downstream: FlowCollector<VerificationStatusLive>,
    ) : FlowCollector<SocketMessage>{
        override suspend fun emit(value: SocketMessage) {
            // Any other message type is skipped silently instead of failing the flow.
            if(value !is VerificationStatusLive) return
            downstream.emit(value)
        }
    }
