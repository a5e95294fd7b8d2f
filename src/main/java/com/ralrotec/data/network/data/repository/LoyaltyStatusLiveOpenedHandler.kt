/*
 * A suspend function object that, whenever it is invoked with a SocketMessage, marks the
 * repository's lastStatus as Opened; the message content is ignored.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.WebSocketRepository

/** На кожне повідомлення встановлює `webSocketRepository.lastStatus = Opened`. */
class LoyaltyStatusLiveOpenedHandler(
    private val repository: WebSocketRepository<*>,
) : suspend (SocketMessage) -> Unit {
    /**
     * Any message, whatever it holds, counts as proof the connection is open; repeated calls just
     * rewrite the same value.
     */
    override suspend fun invoke(it: SocketMessage) {
            repository.lastStatus = ConnectionStatus.Opened
    }
}
