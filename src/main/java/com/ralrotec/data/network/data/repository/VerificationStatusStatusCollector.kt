/*
 * Translates connection status changes into Result values. Opened becomes Loading, Closing and
 * Closed both become Empty, and Error becomes Failure carrying its reason.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusStatusCollector(
        private val downstream: FlowCollector<Result<*>>
    ) : FlowCollector<ConnectionStatus>{
        override suspend fun emit(value: ConnectionStatus) {
            // This when has no else branch, so any new ConnectionStatus subtype fails to compile
            // here until it gets a mapping.
            val result = when(value){
                is ConnectionStatus.Opened -> Result.Loading.INSTANCE
                is ConnectionStatus.Closing -> Result.Empty.INSTANCE
                is ConnectionStatus.Closed -> Result.Empty.INSTANCE
                is ConnectionStatus.Error -> Result.Failure(value.reason)
            }
            downstream.emit(result)
        }
    }
