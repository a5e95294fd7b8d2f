package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import kotlinx.coroutines.flow.Flow
import result.Result2 as Result

/** Represents a data repository for portfolio summary live socket connection. */
interface PortfolioSummaryLiveRepository : UserSocketSubscriptionManager {
    /**
     * Summary updates arrive wrapped in Result, unlike the bare loyalty status flow.
     */
    val portfolioSummaryFlow: Flow<Result<PortfolioSummaryLive>>
}
