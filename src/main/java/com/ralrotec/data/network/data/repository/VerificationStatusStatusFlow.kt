/*
 * Turns a flow of ConnectionStatus into a flow of Result by collecting it through
 * VerificationStatusStatusCollector, so every status change reaches the caller as Loading, Empty
 * or Failure.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusStatusFlow(
        private val value: Flow<ConnectionStatus>
    ) : Flow<Result<*>>{
        override suspend fun collect(collector: FlowCollector<Result<*>>) {
            value.collect(
                VerificationStatusStatusCollector(collector)
            )
        }
    }
