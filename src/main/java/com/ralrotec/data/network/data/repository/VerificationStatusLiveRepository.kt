package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import i30.a_2
import result.Result2

/**
 * Adds the verification-status stream on top of the user socket subscription handling.
 */
interface VerificationStatusLiveRepository : UserSocketSubscriptionManager {
    /**
     * Emissions arrive wrapped in Result2 rather than as bare VerificationStatusLive values.
     */
    fun getVerificationStatusFlow(): a_2<Result2<VerificationStatusLive>>
}
