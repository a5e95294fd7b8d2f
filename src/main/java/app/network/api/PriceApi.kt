/*
 * Declares suspend calls for one symbol's price in a given currency and for the full price list,
 * each wrapped in Result2. MarketApi inherits both calls.
 */
package app.network.api

import com.ralrotec.data.network.data.Price
import app.auth.Result2
import retrofit2.http.*

interface PriceApi {
    @GET("/api/pe/v1/price/{symbol}/{currency}")
    suspend fun getPrice(
        @Path("symbol") symbol: String,
        @Path("currency") currency: String,
    ): Result2<Price>

    @GET("/api/pe/v1/price")
    suspend fun getPrices(): Result2<List<Price>>
}
