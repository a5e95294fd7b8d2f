package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.PositionLive
import kotlinx.coroutines.flow.Flow
import result.Result2 as Result

/** Represents a data repository for portfolio position live socket connections. */
interface PositionLiveRepository : UserSocketSubscriptionManager {
    /**
     * Updates arrive wrapped in Result; subscription control comes from
     * UserSocketSubscriptionManager.
     */
    val positionFlow: Flow<Result<PositionLive>>
}
