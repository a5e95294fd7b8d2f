package com.ralrotec.data.network

import app.network.api.UserAccountApi
import app.repository.WsTicketRepositoryImpl
import app.ui.support.CrashLogger
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.data.network.data.socket.UserAction
import com.ralrotec.data.network.data.socket.WebSocketRepository
import com.ralrotec.data.repository.user.WsTicketNetworkDataSource
import state.MutableStateImpl

/**
 * How the user socket's repository is made (beside [NetworkModule], for the app's component).
 */
object UserSocketModule {
    /**
     * The user socket's subscription holder behind every live flow (positions, portfolio summary,
     * orders, verification status, loyalty tier: it implements each *LiveRepository): one per app.
     * Its socket tickets are fetched from the API for each (un)subscribe: a ticket is good for one
     * subscription, so its cache never counts as usable.
     */
    @JvmStatic
    fun provideUserRepository(
        userSocket: WebSocketRepository<UserAction>,
        crashLogger: CrashLogger,
        userAccountApi: UserAccountApi,
    ): UserRepository = UserRepository(
        userSocket,
        crashLogger,
        WsTicketRepositoryImpl(WsTicketNetworkDataSource(userAccountApi), MutableStateImpl()) { false }
    )
}
