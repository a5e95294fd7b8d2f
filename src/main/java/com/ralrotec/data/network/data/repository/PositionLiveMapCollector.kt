/*
 * Wraps each PositionLive from upstream in Result2.Success, so this stage never emits Loading,
 * Empty or Failure.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PositionLive
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PositionLiveMapCollector(private val downstream: FlowCollector<Result2.Success<PositionLive>>) :
  FlowCollector<PositionLive> {
  override suspend fun emit(value: PositionLive) {
    downstream.emit(Result2.Success<PositionLive>(value))
  }
}
