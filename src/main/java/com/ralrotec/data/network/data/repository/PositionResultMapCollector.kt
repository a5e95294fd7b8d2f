/*
 * Forwards every Result2 unchanged; on Loading it first calls subscribe(false) on the repository
 * and waits for it to return.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class PositionResultMapCollector(
  private val downstream: FlowCollector<Result2<*>>,
  private val repository: UserRepository
) : FlowCollector<Result2<*>> {
  override suspend fun emit(value: Result2<*>) {
    when (value) {
      is Result2.Loading -> {
        repository.subscribe(false)
      }
    }
    downstream.emit(value)
  }
}
