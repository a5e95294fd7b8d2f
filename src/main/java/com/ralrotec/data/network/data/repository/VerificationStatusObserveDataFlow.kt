/*
 * Presents a socket message flow as a flow of VerificationStatusLive. Each call to collect starts
 * a new collection of the source through the filtering collector, so only verification status
 * messages reach the caller.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    internal class VerificationStatusObserveDataFlow(
        private val value: Flow<SocketMessage>
    ) : Flow<VerificationStatusLive>{
        override suspend fun collect(collector: FlowCollector<VerificationStatusLive>) {
            value.collect(
                VerificationStatusObserveDataCollector(collector)
            )
        }
    }
