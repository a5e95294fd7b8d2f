/*
 * Presents an untyped upstream flow as a Flow<LoyaltyStatusLive> by collecting upstream through a
 * LoyaltyStatusLiveFilterCollector built around the downstream collector.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Ідентичний `flow.filterIsInstance<LoyaltyStatusLive>()`. */
class LoyaltyStatusLiveFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<LoyaltyStatusLive> {
    /**
     * Upstream is collected once per call to collect; nothing is kept between collectors.
     */
    override suspend fun collect(collector: FlowCollector<LoyaltyStatusLive>) {
        upstream.collect(LoyaltyStatusLiveFilterCollector(collector))
    }
}
