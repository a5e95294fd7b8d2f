/*
 * Forwards each upstream Result unchanged, but first calls subscribe(false) on the repository
 * whenever the result is Loading.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

internal class OrderStatusSubscribeFlow(
    private val upstream: Flow<Result<*>>,
    private val repository: UserRepository
): Flow<Result<*>>{

    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        upstream.collect { status ->
            if(status is Result.Loading){
                // Runs before the emit, so downstream sees Loading only after the subscribe call
                // returns; each Loading triggers another call.
                repository.subscribe(false)
            }
           collector.emit(status)
        }
    }
}
