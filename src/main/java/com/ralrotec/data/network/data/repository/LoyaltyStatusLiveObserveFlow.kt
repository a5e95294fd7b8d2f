/*
 * Filters an untyped flow: collecting it sends upstream values through
 * LoyaltyStatusLiveObserveCollector, so only LoyaltyStatusLive values reach the collector.
 */
package com.ralrotec.data.network.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Пропускає далі лише значення типу LoyaltyStatusLive. */
class LoyaltyStatusLiveObserveFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Downstream still sees Any? although only LoyaltyStatusLive arrives, so consumers must cast.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoyaltyStatusLiveObserveCollector(collector))
    }
}
