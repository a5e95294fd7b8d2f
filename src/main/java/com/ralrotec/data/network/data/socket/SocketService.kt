package com.ralrotec.data.network.data.socket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.flow.Flow

/**
 * Each method needs exactly one of these two annotations, or the factory rejects it.
 */
interface SocketService {
    @Send
    fun <T : SocketAction> sendAction(action: T)

    @Receive
    fun observeSocketEvent(): Flow<WebSocket.Event>
}
