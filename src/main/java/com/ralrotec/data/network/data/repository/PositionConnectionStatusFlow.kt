/*
 * Turns a ConnectionStatus flow into a Result2 flow by collecting upstream through a new
 * PositionConnectionStatusCollector on each collect call.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PositionConnectionStatusFlow(private val upstream: Flow<ConnectionStatus>) : Flow<Result2<*>> {
  override suspend fun collect(collector: FlowCollector<Result2<*>>) {
    upstream.collect(PositionConnectionStatusCollector(collector))
  }
}
