package com.ralrotec.data.network.data.socket

import api.ErrorParser
import com.ralrotec.model.exception.ApiException
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import websocket.SocketConnection
import websocket.SocketPayload

class WebSocketRepository<in A : SocketAction>(
    private val eventResolver: ResponseMessageTypeResolver,
    private val socketService: SocketService,
    private val errorParser: ErrorParser
) {
    /**
     * Stays Closed until a status event is mapped or observeData emits a message.
     */
    var lastStatus: ConnectionStatus = ConnectionStatus.Closed

    /**
     * Each of the two flows calls observeSocketEvent separately, and each does so only on first
     * access.
     */
    val socketMessageFlow: Flow<SocketMessage> by lazy {
        toSocketMessageFlow(socketService.observeSocketEvent())
    }
    val statusEventsFlow: Flow<ConnectionStatus> by lazy {
        toConnectionStatusFlow(socketService.observeSocketEvent())
    }

    fun subscribe(action: A) {
        socketService.sendAction(action)
    }

    private fun toConnectionStatusFlow(flow: Flow<SocketConnection.Event>): Flow<ConnectionStatus> = flow
        .filter { it !is SocketConnection.Event.MessageReceived }
        .map {
            // Every event other than a received message overwrites lastStatus; event types not
            // listed become an Error carrying code 400 instead of throwing.
            lastStatus = when (it) {
                is SocketConnection.Event.ConnectionOpened -> ConnectionStatus.Opened
                is SocketConnection.Event.ConnectionClosing -> ConnectionStatus.Closing
                is SocketConnection.Event.ConnectionClosed -> ConnectionStatus.Closed
                is SocketConnection.Event.ConnectionFailed -> ConnectionStatus.Error(
                    errorParser.parse(it.error)
                )
                else -> ConnectionStatus.Error(
                    ApiException(
                        code = HttpURLConnection.HTTP_BAD_REQUEST,
                        message = "Unknown state"
                    )
                )
            }

            lastStatus
        }

    /**
     * Only text payloads reach the resolver; any other payload type is dropped without an error.
     */
    private fun toSocketMessageFlow(flow: Flow<SocketConnection.Event>): Flow<SocketMessage> =
        flow
            .filterIsInstance<SocketConnection.Event.MessageReceived>()
            .map { it.message }
            .filterIsInstance<SocketPayload.Text>().map { it.text }
            .map(eventResolver::resolve)

    // Any received message of the requested type means the connection is open.
    inline fun <reified T : SocketMessage> observeData(): Flow<T> = socketMessageFlow
        .filterIsInstance<T>()
        .onEach { lastStatus = ConnectionStatus.Opened }
}
