/*
 * Routes each collection of the upstream Result2 flow through a new PortfolioSummaryMapCollector,
 * so Loading values trigger a repository subscribe.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PortfolioSummaryMapFlow(
  private val upstream: Flow<Result2<*>>,
  private val repository: UserRepository
) : Flow<Result2<*>> {
  override suspend fun collect(collector: FlowCollector<Result2<*>>) {
    upstream.collect(PortfolioSummaryMapCollector(collector, repository))
  }
}
