/*
 * Maps an untyped upstream flow to Result.Success<LoyaltyStatusLive> by collecting it through
 * LoyaltyStatusLiveSuccessCollector; it does no filtering, so it belongs after a type filter.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { Result.Success(it) }` для LoyaltyStatusLive. */
class LoyaltyStatusLiveSuccessFlow(
    private val upstream: Flow<Any?>,
) : Flow<Result.Success<LoyaltyStatusLive>> {
    /**
     * Collection is cold: every collect call starts a fresh upstream collection with its own
     * wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<LoyaltyStatusLive>>) {
        upstream.collect(LoyaltyStatusLiveSuccessCollector(collector))
    }
}
