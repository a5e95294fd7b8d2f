/*
 * Wraps each upstream value, cast to LoyaltyStatusLive, in Result.Success and emits it;
 * LoyaltyStatusLiveSuccessFlow creates one per collect.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

/** Ідентична `.map { Result.Success(it) }` для LoyaltyStatusLive. */
class LoyaltyStatusLiveSuccessCollector(
    private val collector: FlowCollector<Result.Success<LoyaltyStatusLive>>,
) : FlowCollector<Any?> {
    /**
     * Upstream must already contain only LoyaltyStatusLive, such as the output of
     * LoyaltyStatusLiveObserveFlow; null or any other type makes the cast throw and stops
     * collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(Result.Success(value as LoyaltyStatusLive))
    }
}
