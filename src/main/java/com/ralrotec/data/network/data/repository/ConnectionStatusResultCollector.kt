/*
 * Turns each raw upstream value, cast to ConnectionStatus, into a Result and emits it to the
 * wrapped collector; ConnectionStatusResultFlow builds one of these for every collect call.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { status -> when(status) {...} }`. */
class ConnectionStatusResultCollector(
    private val collector: FlowCollector<Result<*>?>,
) : FlowCollector<Any?> {
    /**
     * Upstream must emit only non-null ConnectionStatus values; anything else makes the cast throw
     * and ends collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            run {
                val status = value as ConnectionStatus
                // Opened becomes Loading, Closing and Closed both become Empty, and Error becomes
                // Failure carrying its reason.
                when (status) {
                    is ConnectionStatus.Opened -> Result.Loading.INSTANCE
                    is ConnectionStatus.Closing -> Result.Empty.INSTANCE
                    is ConnectionStatus.Closed -> Result.Empty.INSTANCE
                    is ConnectionStatus.Error -> Result.Failure(status.reason)
                }
            },
        )
    }
}
