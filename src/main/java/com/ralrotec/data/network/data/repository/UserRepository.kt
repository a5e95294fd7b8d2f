/*
 * Keeps one shared user subscription on a web socket and exposes live streams of portfolio, order,
 * position, verification and loyalty data built on it. Callers register through subscribe() and
 * unsubscribe(), which count active subscribers. The first subscriber fetches a ticket through
 * refreshFlow and sends SubscribeUser. When the count drops to zero, or on logout, a fresh ticket
 * is fetched and UnsubscribeUser is sent. Starting either ticket request disposes the other, so
 * only one direction is pending, and each exposed flow re-sends the subscription whenever the
 * socket reports Opened.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.WsTicketResponse
import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.UserAction
import com.ralrotec.data.network.data.socket.WebSocketRepository
import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import com.ralrotec.data.network.data.socket.model.OrderStatusLive
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.data.network.data.socket.model.VerificationStatusLive
import app.ui.support.CrashLogger
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber as Logger
import result.Result2 as Result
import app.session2.LogoutListener
import app.repository.WsTicketRepository
import java.util.concurrent.atomic.AtomicInteger

class UserRepository(
    private val webSocketRepository: WebSocketRepository<UserAction>,
    private val crashReporter: CrashLogger,
    private val wsTicketRepository: WsTicketRepository
) : LogoutListener, OrderStatusLiveRepository, PortfolioSummaryLiveRepository,
    PositionLiveRepository, VerificationStatusLiveRepository, LoyaltyStatusLiveRepository {

    /**
     * Pending subscribe ticket request; a non-null, undisposed value means a request is running,
     * so subscribe(force) does not start another.
     */
    private var ticketDisposeSubscribe: Disposable? = null
    /**
     * Pending unsubscribe ticket request; unsubscribe(force) starts a new one only when this is
     * null or already disposed.
     */
    private var ticketDisposeUnsubscribe: Disposable? = null

    // Number of active subscribers; the socket subscription is shared between them
    private val refCounter = AtomicInteger(0)

    /**
     * Sends SubscribeUser only when both ticket and userId are non-blank; otherwise the ticket is
     * dropped and nothing is retried here.
     */
    private fun onSubscribeTicket(it: WsTicketResponse) {
        if (!it.ticket.isNullOrBlank() && !it.userId.isNullOrBlank()) {
            webSocketRepository.subscribe(
                UserAction.SubscribeUser(it.ticket!!, it.userId!!)
            )
        }
    }

    companion object {
        /**
         * The ticket callback of a subscribe request in its Rx consumer form (SwitchingConsumer kind 0).
         */
        @JvmStatic
        fun handleWsTicket(repository: UserRepository, ticket: WsTicketResponse) = repository.onSubscribeTicket(ticket)

        /**
         * The ticket callback of an unsubscribe request in its Rx consumer form (CallbackHandler kind 2).
         */
        @JvmStatic
        fun g(repository: UserRepository, ticket: WsTicketResponse) = repository.onUnsubscribeTicket(ticket)

        /**
         * The error callback of a subscribe request in its Rx consumer form (ResultConsumer kind 3).
         */
        @JvmStatic
        fun onError(repository: UserRepository, e: Throwable) = repository.onSubscribeError(e)

        /**
         * The error callback of an unsubscribe request in its Rx consumer form (ErrorHandler kind 0): logged.
         */
        @JvmStatic
        fun handleError(e: Throwable) = Logger.e(e, "Failed to get web socket ticket")
    }

    /**
     * Records the error to the crash logger as well as logging it, unlike onUnsubscribeError,
     * which only logs.
     */
    private fun onSubscribeError(e: Throwable) {
        crashReporter.recordException(e)
        Logger.e(e, "Failed to get web socket ticket")
    }

    /**
     * Decrements the subscriber count but never below zero. For example, a count of 2 becomes 1
     * and the socket subscription stays, while 1 becomes 0 and starts the unsubscribe. With force
     * the unsubscribe runs whatever the count: logout with 3 subscribers leaves the count at 2 but
     * still unsubscribes.
     */
    private fun unsubscribe(force: Boolean = false) {
        val counter =
            if (refCounter.get() > 0) {
                refCounter.decrementAndGet()
            } else {
                0
            }
        if (counter == 0 || force) {
            // Cancels a pending subscribe ticket request so that a late ticket cannot re-subscribe
            // after this unsubscribe.
            ticketDisposeSubscribe?.dispose()
            if (ticketDisposeUnsubscribe == null || ticketDisposeUnsubscribe?.isDisposed == true) {
                // rxSingle needs a non-null value, so a null from fetchTicket is replaced by a
                // default-constructed WsTicketResponse before it reaches onUnsubscribeTicket.
                ticketDisposeUnsubscribe =
                    rxSingle { wsTicketRepository.fetchTicket() ?: WsTicketResponse() }
                        .subscribe({ onUnsubscribeTicket(it) }, { onUnsubscribeError(it) })
            }
        }
    }

    /**
     * Acts only while the socket is Opened; otherwise no UnsubscribeUser is sent and refCounter is
     * left unchanged.
     */
    private fun onUnsubscribeTicket(it: WsTicketResponse) {
        if (webSocketRepository.lastStatus is ConnectionStatus.Opened) {
            if (!it.ticket.isNullOrBlank() && !it.userId.isNullOrBlank()) {
                webSocketRepository.subscribe(
                    UserAction.UnsubscribeUser(it.ticket!!, it.userId!!)
                )
            }
            // The count is reset whenever the socket is open, even when a blank ticket meant
            // nothing was sent.
            refCounter.set(0)
        }
    }

    private fun onUnsubscribeError(e: Throwable) {
        Logger.e(e, "Failed to get web socket ticket")
    }


    /**
     * Forced so the server-side subscription ends on logout even if subscribers are still counted.
     */
    override fun onLogout() {
        unsubscribe(true)
    }

    override fun subscribe() {
        subscribe(true)
    }

    /**
     * force=true registers a new subscriber, and only the call that brings the count to 1 fetches
     * a ticket; two calls give counts 1 then 2, with one request. force=false is the reconnect
     * path used by the flows: it does not count and requests a ticket unless one is already in
     * flight.
     */
    internal fun subscribe(force: Boolean) {
        if (force) {
            refCounter.addAndGet(1)
        }
        // Cancels any pending unsubscribe so that a late UnsubscribeUser cannot undo this
        // subscription.
        ticketDisposeUnsubscribe?.dispose()
        if (refCounter.get() == 1 || !force) {
            if (ticketDisposeSubscribe == null || ticketDisposeSubscribe?.isDisposed == true) {
                ticketDisposeSubscribe =
                    wsTicketRepository.refreshFlow(false).subscribe(
                        { onSubscribeTicket(it) },
                        { onSubscribeError(it) }
                    )
            }
        }
    }

    override fun unsubscribe() {
        unsubscribe(false)
    }

    /**
     * Lazy, so the merged flow is built once and shared by every collector of the property. Each
     * collector still runs the status branch, so every collector that sees Opened calls
     * subscribe(false). Socket data becomes Success, and every status event, opened or not,
     * becomes Loading.
     */
    override val portfolioSummaryFlow: Flow<Result<PortfolioSummaryLive>> by lazy {
        merge(
            webSocketRepository.observeData<PortfolioSummaryLive>()
                .map { Result.Success(it) },
            webSocketRepository.statusEventsFlow
                .map { it is ConnectionStatus.Opened }
                .map { isOpened ->
                    // Renew the user subscription once the socket is open again
                    if (isOpened) {
                        subscribe(false)
                    }
                    // The cast widens Loading to the flow's element type so merge can combine both
                    // branches.
                    Result.Loading.INSTANCE as Result<PortfolioSummaryLive>
                }
        )
    }
    /**
     * Same merge as portfolioSummaryFlow, here for OrderStatusLive.
     */
    override val orderStatusFlow: Flow<Result<OrderStatusLive>> by lazy {
        merge(
            webSocketRepository.observeData<OrderStatusLive>()
                .map { Result.Success(it) },
            webSocketRepository.statusEventsFlow
                .map { it is ConnectionStatus.Opened }
                .map { isOpened ->
                    if (isOpened) {
                        subscribe(false)
                    }
                    Result.Loading.INSTANCE as Result<OrderStatusLive>
                }
        )
    }
    /**
     * Same merge as portfolioSummaryFlow, here for VerificationStatusLive.
     */
    override val verificationStatusFlow: Flow<Result<VerificationStatusLive>> by lazy {
        merge(
            webSocketRepository.observeData<VerificationStatusLive>()
                .map { Result.Success(it) },
            webSocketRepository.statusEventsFlow
                .map { it is ConnectionStatus.Opened }
                .map { isOpened ->
                    if (isOpened) {
                        subscribe(false)
                    }
                    Result.Loading.INSTANCE as Result<VerificationStatusLive>
                }
        )
    }
    /**
     * Same merge as portfolioSummaryFlow, here for PositionLive.
     */
    override val positionFlow: Flow<Result<PositionLive>> by lazy {
        merge(
            webSocketRepository.observeData<PositionLive>()
                .map { Result.Success(it) },
            webSocketRepository.statusEventsFlow
                .map { it is ConnectionStatus.Opened }
                .map { isOpened ->
                    if (isOpened) {
                        subscribe(false)
                    }
                    Result.Loading.INSTANCE as Result<PositionLive>
                }
        )
    }
    /**
     * The status branch still runs for its reconnect side effect, but filterIsInstance drops its
     * Loading items. Collectors therefore receive only unwrapped LoyaltyStatusLive values, with no
     * loading signal.
     */
    override val loyaltyStatusLiveFlow: Flow<LoyaltyStatusLive> by lazy {
        merge(
            webSocketRepository.observeData<LoyaltyStatusLive>()
                .map { Result.Success(it) },
            webSocketRepository.statusEventsFlow
                .map { it is ConnectionStatus.Opened }
                .map { isOpened ->
                    if (isOpened) {
                        subscribe(false)
                    }
                    Result.Loading.INSTANCE as Result<LoyaltyStatusLive>
                }
        ).filterIsInstance<Result.Success<LoyaltyStatusLive>>().mapLatest { it.value }
    }
}
