/*
 * Forwards every Result2 unchanged, but when a Loading value arrives it first calls
 * subscribe(false) on the repository.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PortfolioSummaryMapCollector(
  private val downstream: FlowCollector<Result2<*>>,
  private val repository: UserRepository
) : FlowCollector<Result2<*>> {
  override suspend fun emit(value: Result2<*>) {
    // Re-subscribe once the socket connection is open again.
    when (value) {
      is Result2.Loading -> {
        repository.subscribe(false)
      }
    }
    // The value is forwarded only after any subscribe call has returned.
    downstream.emit(value)
  }
}
