/*
 * Bridges a Scarlet socket service to coroutine flows: it turns raw socket events into decoded
 * messages and connection statuses, and sends actions, queueing those the service refuses. Both
 * public flows read the service's socket events lazily, on first access. The status flow records
 * each mapped status in lastStatus, and observeData marks it opened on any matching message. The
 * init block drains the queue each time the connection reaches the connected state.
 */
package com.ralrotec.data.network.data.socket

import api.ErrorParser
import com.ralrotec.model.exception.ApiException
import com.tinder.scarlet.Event
import com.tinder.scarlet.State
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.tinder.scarlet.Message as SocketPayload
import com.tinder.scarlet.WebSocket as SocketConnection

class WebSocketRepository<in A : SocketAction>(
    private val eventResolver: ResponseMessageTypeResolver,
    private val socketService: SocketService,
    private val errorParser: ErrorParser
) {
    /**
     * Starts as Closed and changes only while statusEventsFlow or an observeData flow is being
     * collected.
     */
    var lastStatus: ConnectionStatus = ConnectionStatus.Closed

    val socketMessageFlow: Flow<SocketMessage> by lazy {
        toSocketMessageFlow(socketService.observeSocketEvent())
    }
    val statusEventsFlow: Flow<ConnectionStatus> by lazy {
        toConnectionStatusFlow(socketService.observeSocketEvent())
    }

    /**
     * What the socket refused while its connection was not open, sent once the connection is: it
     * opens whether or not a flow is collected then, and Scarlet hands the opening on before it
     * takes messages.
     */
    private val unsent = ConcurrentLinkedQueue<A>()

    init {
        // Each Connected state change empties the queue in FIFO order: generateSequence stops at
        // the first null poll, so a queue of two actions sends both and then ends.
        socketService.observeConnectionEvent()
            .filter { it is Event.OnStateChange<*> && it.state is State.Connected }
            .onEach { generateSequence { unsent.poll() }.forEach { socketService.sendAction(it) } }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
    }

    fun subscribe(action: A) {
        // Queued before sending: if sendAction returns false, the action stays queued for the next
        // Connected state; if it returns true, the first equal element is removed.
        unsent.add(action)
        if (socketService.sendAction(action)) unsent.remove(action)
    }

    private fun toConnectionStatusFlow(flow: Flow<SocketConnection.Event>): Flow<ConnectionStatus> = flow
        .filter { it !is SocketConnection.Event.OnMessageReceived }
        .map {
            // Message events were filtered out above, so this maps lifecycle events; any other
            // event becomes an Error carrying HTTP 400 and "Unknown state".
            lastStatus = when (it) {
                is SocketConnection.Event.OnConnectionOpened<*> -> ConnectionStatus.Opened
                is SocketConnection.Event.OnConnectionClosing -> ConnectionStatus.Closing
                is SocketConnection.Event.OnConnectionClosed -> ConnectionStatus.Closed
                is SocketConnection.Event.OnConnectionFailed -> ConnectionStatus.Error(
                    errorParser.parse(it.throwable)
                )
                else -> ConnectionStatus.Error(
                    ApiException(
                        responseCode = HttpURLConnection.HTTP_BAD_REQUEST,
                        message = "Unknown state"
                    )
                )
            }

            lastStatus
        }

    /**
     * Keeps only text frames; binary payloads are dropped before eventResolver decodes each string
     * into a SocketMessage.
     */
    private fun toSocketMessageFlow(flow: Flow<SocketConnection.Event>): Flow<SocketMessage> =
        flow
            .filterIsInstance<SocketConnection.Event.OnMessageReceived>()
            .map { it.message }
            .filterIsInstance<SocketPayload.Text>().map { it.value }
            .map(eventResolver::resolve)

    // Any received message of the requested type means the connection is open.
    inline fun <reified T : SocketMessage> observeData(): Flow<T> = socketMessageFlow
        .filterIsInstance<T>()
        .onEach { lastStatus = ConnectionStatus.Opened }
}
