/*
 * Exposes a PositionLive flow as a flow of Result2.Success by collecting upstream through
 * PositionLiveMapCollector, with a new collector on each collect call.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PositionLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PositionLiveMapFlow(private val upstream: Flow<PositionLive>) : Flow<Result2.Success<PositionLive>> {
  override suspend fun collect(collector: FlowCollector<Result2.Success<PositionLive>>) {
    upstream.collect(PositionLiveMapCollector(collector))
  }
}
