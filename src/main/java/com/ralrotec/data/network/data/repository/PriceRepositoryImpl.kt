/*
 * Reference-counts price subscription keys over a shared WebSocket, exposes live price ticks as a
 * flow, and fetches one-off prices through the REST API. Socket price messages and connection
 * status events are merged, and only the price values reach collectors. Each Opened status
 * re-sends every tracked key. A key is sent on its first reference and removed once its count
 * drops to zero, so calls must be paired. subscribeToPriceUpdates does this pairing around
 * collection, appending "/" and the currency abbreviation to each symbol.
 */
package com.ralrotec.data.network.data.repository

import app.network.api.PriceApi
import com.ralrotec.data.network.data.Price
import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.PriceAction
import com.ralrotec.data.network.data.socket.WebSocketRepository
import com.ralrotec.data.network.data.socket.model.PriceLive
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.auth.Result2 as ApiResult
import result.Result2 as Resource

class PriceRepositoryImpl(
    private val webSocketRepository: WebSocketRepository<PriceAction>,
    private val apiPricing: PriceApi
) : PriceRepository {

    override val currencySymbol = PriceRepository.CURRENCY_USD

    /**
     * Maps each key to its number of active references. Entries are removed when the count reaches
     * zero, so a present key always has at least one subscriber.
     */
    internal val subscriptions = ConcurrentHashMap<String, Int>()

    override val priceFlow by lazy {
        val priceUpdates = webSocketRepository.socketMessageFlow
            .filterIsInstance<PriceLive>()
            .onEach { webSocketRepository.lastStatus = ConnectionStatus.Opened }
            .map { dataUpdate ->
                Resource.Success(dataUpdate)
            }

        val statusUpdates = webSocketRepository.statusEventsFlow
            .map { status ->
                when (status) {
                    is ConnectionStatus.Opened -> Resource.Loading.INSTANCE
                    is ConnectionStatus.Closing -> Resource.Empty.INSTANCE
                    is ConnectionStatus.Closed -> Resource.Empty.INSTANCE
                    is ConnectionStatus.Error -> Resource.Failure(status.reason)
                }
            }
            .onEach { statusUpdate ->
                // Re-send every active subscription once the socket is open again
                if (statusUpdate is Resource.Loading) {
                    subscribe(subscriptions.keys, true)
                }
            }

        // Status updates are merged only for their resubscribe side effect; their Loading, Empty
        // and Failure values are filtered out here.
        merge(priceUpdates, statusUpdates)
            .filterIsInstance<Resource.Success<PriceLive>>()
            .mapLatest { it.value }
    }

    override suspend fun getPrice(symbol: String, fiatCurrency: FiatCurrency): ApiResult<Price> {
        return apiPricing.getPrice(symbol, fiatCurrency.abbreviation)
    }

    override suspend fun getPrices(): ApiResult<List<Price>> {
        return apiPricing.getPrices()
    }

    override fun subscribe(items: Iterable<String>) = subscribe(items, false)

    override fun subscribeToPriceUpdates(items: Iterable<String>) = priceFlow.onStart {
        subscribe(items.map {
            it.plus("/${currencySymbol.abbreviation}")
        })
    }.onCompletion {
        unsubscribe(items.map {
            it.plus("/${currencySymbol.abbreviation}")
        })
    }

    override fun unsubscribe(items: Iterable<String>) {
        val set = items.toHashSet()

        if (set.isNotEmpty()) {
            val finalSubscriptions = HashSet<String>()

            set.forEach {
                // A null result from compute removes the entry. A count of 1 becomes 0, gives
                // null, turns into 0 and queues the key for removal. An untracked key gives -1,
                // which also maps to null and is queued.
                val subscriptionCount = subscriptions.compute(it) { _, count ->
                    ((count ?: 0) - 1).takeIf { c -> c > 0 }
                } ?: 0
                if (subscriptionCount <= 0) {
                    finalSubscriptions.add(it)
                }
            }
            // Counts are decremented even while the socket is not open; only the removal message
            // is skipped.
            if (webSocketRepository.lastStatus is ConnectionStatus.Opened) {
                webSocketRepository.subscribe(PriceAction.UnsubscribePrice(finalSubscriptions))
            }
        }
    }

    // With resubscribe set, all items are sent again without touching the reference counts
    private fun subscribe(items: Iterable<String>, resubscribe: Boolean = false) {
        val set = items.toHashSet()

        if (set.isNotEmpty()) {
            val finalSubscriptions = HashSet<String>()

            if (resubscribe) {
                finalSubscriptions.addAll(set)
            } else {
                set.forEach {
                    // merge returns the new count: an absent key gives 1 and a count of 2 becomes
                    // 3. Only 1 means the server has not yet been asked for this key.
                    val subscriptionCount = subscriptions.merge(it, 1) { a, b -> a + b } ?: 1

                    if (subscriptionCount == 1) {
                        finalSubscriptions.add(it)
                    }
                }
            }
            // Nothing is sent when every key already had a reference.
            if (finalSubscriptions.isNotEmpty()) {
                webSocketRepository.subscribe(PriceAction.SubscribePrice(finalSubscriptions))
            }
        }
    }
}
