/*
 * Extends PriceApi, so one instance also offers the suspend price calls. It adds RxJava calls for
 * assets, pairs, the price list, price history and asset detail.
 */
package app.network.api

import com.ralrotec.data.network.data.History
import com.ralrotec.data.network.data.MarketAsset
import com.ralrotec.data.network.data.MarketAssetDetail
import com.ralrotec.data.network.data.MarketPair
import com.ralrotec.data.network.data.Price
import com.ralrotec.data.network.data.Unit
import io.reactivex.Single
import retrofit2.http.*

interface MarketApi : PriceApi {

    @GET("/api/v1/assets")
    fun getMarketAssets(): Single<List<MarketAsset>>

    @GET("/api/v1/assets/pairs")
    fun getMarketPairs(): Single<List<MarketPair>>

    // Uses the same endpoint as the inherited getPrices, but returns a Single instead of a suspend
    // Result2.
    @GET("/api/pe/v1/price")
    fun getPriceList(): Single<List<Price>>

    // Unit here is the imported data class, not kotlin.Unit, and Retrofit turns it into the unit
    // query string through its string converter. History is always quoted in USD, which is fixed
    // in the path.
    @GET("/api/pe/v1/history/{symbol}/USD")
    fun getPriceHistory(
        @Path("symbol") symbol: String,
        @Query("unit") units: Unit,
        @Query("aggregate") aggregate: Int,
        @Query("limit") limit: Int,
    ): Single<History>

    @GET("/api/v1/assets/{symbol}")
    fun getMarketAssetDetail(
        @Path("symbol") symbol: String
    ): Single<MarketAssetDetail>

}
