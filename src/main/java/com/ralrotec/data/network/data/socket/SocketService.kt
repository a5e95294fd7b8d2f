package com.ralrotec.data.network.data.socket

import com.tinder.scarlet.Event
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.flow.Flow

/**
 * Each method needs exactly one of these two annotations, or the factory rejects it.
 */
interface SocketService {
    /**
     * False when the connection is not open: the action is dropped.
     */
    @Send
    fun <T : SocketAction> sendAction(action: T): Boolean

    @Receive
    fun observeSocketEvent(): Flow<WebSocket.Event>

    /**
     * The connection's events: the socket's own, each followed by the change of state it makes.
     */
    @Receive
    fun observeConnectionEvent(): Flow<Event>
}
