/*
 * Wraps every verification status it receives in Result.Success and passes it downstream, so this
 * stage only ever emits Success values and never Loading, Empty or Failure.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusMapCollector(
        private val downstream: FlowCollector<Result<VerificationStatusLive>>
    ) : FlowCollector<VerificationStatusLive>{
        override suspend fun emit(value: VerificationStatusLive) {
            downstream.emit(Result.Success(value))
        }
    }
