/*
 * Wraps an untyped upstream flow so that collecting it yields Results through
 * ConnectionStatusResultCollector.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { status -> when(status) {...} }`. */
class ConnectionStatusResultFlow(
    private val upstream: Flow<Any?>,
) : Flow<Result<*>?> {
    /**
     * Each collect wraps the downstream collector anew and collects upstream with it, so the
     * mapping runs per collector.
     */
    override suspend fun collect(collector: FlowCollector<Result<*>?>) {
        upstream.collect(ConnectionStatusResultCollector(collector))
    }
}
