package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import kotlinx.coroutines.flow.Flow

/** Represents a data repository for LoyaltyStatus socket connection. */
interface LoyaltyStatusLiveRepository : UserSocketSubscriptionManager {
    /**
     * Emits bare values, unlike the other live repositories, which wrap updates in Result.
     */
    val loyaltyStatusLiveFlow: Flow<LoyaltyStatusLive>
}
