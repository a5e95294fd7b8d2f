package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.Price
import com.ralrotec.data.network.data.socket.model.PriceLive
import app.auth.Result2 as DataResult
import kotlinx.coroutines.flow.Flow

/**
 * Retrieves prices of the cryptocurrencies.
 */
interface PriceRepository {

    /** The current currency (fiat type, like USD, EUR etc.). */
    val currencySymbol: FiatCurrency

    /** A flow of live price updates. */
    val priceFlow: Flow<PriceLive>

    /**
     * Fetches the price of given cryptocurrency in the given fiat currency, by default the current
     * currency.
     */
    suspend fun getPrice(
        symbol: String,
        fiatCurrency: FiatCurrency = currencySymbol
    ): DataResult<Price>

    /**
     * Takes no fiat currency argument, unlike getPrice.
     */
    suspend fun getPrices(): DataResult<List<Price>>

    /**
     * Accepts any Iterable of symbols, so a single-item list works too.
     */
    fun subscribeToPriceUpdates(
        items: Iterable<String>
    ): Flow<PriceLive>

    /**
     * Returns nothing.
     */
    fun subscribe(items: Iterable<String>)

    fun unsubscribe(items: Iterable<String>)

    companion object {
        // The getPrice default is currencySymbol, not this constant, so the two may differ.
        val CURRENCY_USD = FiatCurrency("USD")
    }
}
