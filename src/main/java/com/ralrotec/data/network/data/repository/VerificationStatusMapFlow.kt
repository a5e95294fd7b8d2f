/*
 * Adapts a flow of VerificationStatusLive into a flow of Result by collecting the source through
 * VerificationStatusMapCollector, so each status reaches the caller as Result.Success. Every
 * collect call starts a fresh collection of the source.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusMapFlow(
        private val value: Flow<VerificationStatusLive>
    ) : Flow<Result<VerificationStatusLive>> {
        override suspend fun collect(collector: FlowCollector<Result<VerificationStatusLive>>) {
            value.collect(
                VerificationStatusMapCollector(collector)
            )
        }
    }
