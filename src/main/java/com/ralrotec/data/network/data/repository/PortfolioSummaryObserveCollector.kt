/*
 * Passes on only PortfolioSummaryLive values from an untyped stream; every other value, null
 * included, is dropped without reaching downstream.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import kotlinx.coroutines.flow.FlowCollector

internal class PortfolioSummaryObserveCollector(private val downstream: FlowCollector<PortfolioSummaryLive>) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (value) {
      is PortfolioSummaryLive -> {
        downstream.emit(value)
      }
    }
  }
}
