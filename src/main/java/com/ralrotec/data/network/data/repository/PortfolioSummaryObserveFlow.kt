/*
 * Presents an untyped upstream flow as a Flow of PortfolioSummaryLive by collecting it through
 * PortfolioSummaryObserveCollector, which discards values that don't match.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PortfolioSummaryObserveFlow(private val upstream: Flow<Any?>) : Flow<PortfolioSummaryLive> {
  override suspend fun collect(collector: FlowCollector<PortfolioSummaryLive>) {
    upstream.collect(PortfolioSummaryObserveCollector(collector))
  }
}
