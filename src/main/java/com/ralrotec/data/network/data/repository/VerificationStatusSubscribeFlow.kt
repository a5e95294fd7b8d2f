/*
 * Wraps a flow of Result so that collecting it routes every value through
 * VerificationStatusSubscribeCollector. Each Loading triggers a repository subscribe, and all
 * values, Loading included, are still passed on unchanged to the caller.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

    internal class VerificationStatusSubscribeFlow(
        private val value: Flow<Result<*>>,
        private val repository: UserRepository
    ) : Flow<Result<*>>{
        override suspend fun collect(collector: FlowCollector<Result<*>>) {
            value.collect(
                VerificationStatusSubscribeCollector(
                    repository = repository,
                    downstream = collector
                )
            )
        }
    }
