/*
 * Passes every Result downstream unchanged. On each Loading value it first calls subscribe(false)
 * on the user repository, so the call finishes before Loading reaches the caller, and a repeated
 * Loading triggers it again.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusSubscribeCollector(
    private val repository: UserRepository,
    private val downstream: FlowCollector<Result<*>>
) : FlowCollector<Result<*>>{
        override suspend fun emit(value: Result<*>) {
            if(value is Result.Loading){
                // Соединение открыто — подписываемся
                repository.subscribe(false)
            }
            downstream.emit(value)
        }
    }
