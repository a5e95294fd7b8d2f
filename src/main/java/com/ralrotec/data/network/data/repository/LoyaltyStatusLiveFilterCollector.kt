/*
 * Wraps a downstream collector so that, of a mixed flow, only LoyaltyStatusLive values reach it;
 * every other value is dropped.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the LoyaltyStatusLive values, like `filterIsInstance<LoyaltyStatusLive>()`. */
class LoyaltyStatusLiveFilterCollector(
    private val downstream: FlowCollector<LoyaltyStatusLive>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails the is check, so it is dropped too.
        if (value is LoyaltyStatusLive) downstream.emit(value)
    }
}
