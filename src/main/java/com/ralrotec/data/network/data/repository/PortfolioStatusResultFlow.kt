/*
 * Turns each upstream connection status into a Result and emits exactly one output per input:
 * Opened becomes Loading, Closing and Closed both become Empty, and Error becomes Failure carrying
 * its reason.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

internal class PortfolioStatusResultFlow(
    private val upstream: Flow<ConnectionStatus>
): Flow<Result<*>> {

    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        upstream.collect {
            // The when has no else branch, so any new ConnectionStatus subtype must be mapped here
            // before this compiles.
            val status = when (it) {
                is ConnectionStatus.Opened -> Result.Loading.INSTANCE
                is ConnectionStatus.Closing,
                is ConnectionStatus.Closed -> Result.Empty.INSTANCE
                is ConnectionStatus.Error -> Result.Failure(it.reason)
            }
            collector.emit(status)
        }
    }
}
