/*
 * Maps each socket connection status to a Result2 for downstream: Opened becomes Loading, Closing
 * and Closed become Empty, and Error becomes Failure with its reason.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PositionConnectionStatusCollector(private val downstream: FlowCollector<Result2<*>>) :
  FlowCollector<ConnectionStatus> {
  override suspend fun emit(value: ConnectionStatus) {
    downstream.emit(kotlin.run {
      // The when is used as an expression with no else branch, so it must cover every status and a
      // new one needs its own branch.
      when (value) {
        is ConnectionStatus.Opened -> {
          Result2.Loading.INSTANCE
        }

        is ConnectionStatus.Closing -> {
          Result2.Empty.INSTANCE
        }

        is ConnectionStatus.Closed -> {
          Result2.Empty.INSTANCE
        }

        is ConnectionStatus.Error -> {
          Result2.Failure(value.reason)
        }
      }
    })
  }
}
