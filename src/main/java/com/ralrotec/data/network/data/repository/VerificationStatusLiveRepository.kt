/*
 * Exposes verification status updates as a flow of Result2 values, alongside the user-socket
 * subscription handling it extends.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import kotlinx.coroutines.flow.Flow
import result.Result2

interface VerificationStatusLiveRepository : UserSocketSubscriptionManager {
    val verificationStatusFlow: Flow<Result2<VerificationStatusLive>>
}
