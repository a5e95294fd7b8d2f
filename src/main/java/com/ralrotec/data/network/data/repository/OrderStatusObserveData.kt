/*
 * A suspend callback that ignores what a message contains and only writes shared state on the
 * given repository.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.WebSocketRepository

// Any received message marks the socket as opened.
internal class OrderStatusObserveData(
    private val repository: WebSocketRepository<*>
): suspend (SocketMessage) -> Unit {

    /**
     * Each call sets the same value, so repeated or duplicate messages just write Opened again.
     */
    override suspend fun invoke(message: SocketMessage) {
        repository.lastStatus = ConnectionStatus.Opened
    }
}
