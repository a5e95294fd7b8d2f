/*
 * Forwards to the wrapped collector only values that are LoyaltyStatusLive and silently drops
 * everything else, including null.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.FlowCollector

/** Пропускає далі лише значення типу LoyaltyStatusLive. */
class LoyaltyStatusLiveObserveCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    /**
     * The is-check means a value of the wrong type is skipped rather than cast, so mismatched
     * input never throws here.
     */
    override suspend fun emit(value: Any?) {
            if (value is LoyaltyStatusLive) collector.emit(value)
    }
}
