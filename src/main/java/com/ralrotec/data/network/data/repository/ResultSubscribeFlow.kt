/*
 * Wraps an untyped upstream flow of Results so that collecting it runs ResultSubscribeCollector,
 * which subscribes through UserRepository on every Loading while forwarding every value.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/**
 * Коли з'єднання відкрито (Result.Loading), викликаємо subscribe(false)
 * і передаємо значення далі.
 * */
class ResultSubscribeFlow(
    private val upstream: Flow<Any?>,
    private val repository: UserRepository,
) : Flow<Result<*>> {
    /**
     * Each collector gets its own wrapper around the same repository, so every collector triggers
     * its own subscribe calls.
     */
    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        upstream.collect(ResultSubscribeCollector(collector, repository))
    }
}
