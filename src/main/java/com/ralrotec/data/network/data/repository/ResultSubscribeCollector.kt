/*
 * Passes Results through unchanged, but on each Loading first calls repository.subscribe(false)
 * and only then emits it.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/**
 * Коли з'єднання відкрито (Result.Loading), викликаємо subscribe(false)
 * і передаємо значення далі.
 * */
class ResultSubscribeCollector(
    private val collector: FlowCollector<Result<*>>,
    private val repository: UserRepository,
) : FlowCollector<Any?> {
    /**
     * Input must be a non-null Result, such as the output of ConnectionStatusResultFlow; other
     * values make the cast throw.
     */
    override suspend fun emit(value: Any?) {
            (value as Result<*>).also {
                // Subscribe runs before emit, so downstream sees Loading only after subscribe
                // returns; each Loading, e.g. from every Opened, triggers another subscribe.
                if (it is Result.Loading) repository.subscribe(false)
                // Every Result, Loading included, is forwarded unchanged.
                collector.emit(it)
            }
    }
}
