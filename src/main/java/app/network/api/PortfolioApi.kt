/*
 * Reads portfolios, per-asset quantities, the portfolio summary and positions. The first two are
 * suspend calls returning ListResult, and the last two are RxJava Singles.
 */
package app.network.api

import com.ralrotec.data.network.data.ListResult
import com.ralrotec.data.network.data.PortfolioInfo
import com.ralrotec.data.network.data.PortfolioPosition
import com.ralrotec.data.network.data.PortfolioSummary
import com.ralrotec.data.network.data.Quantity
import io.reactivex.Single
import retrofit2.http.*

interface PortfolioApi {

    // A null isPrimary leaves the is_primary filter out of the query.
    @GET("/api/v1/portfolios")
    suspend fun getPortfolios(
        @Query("is_primary") isPrimary: Boolean?
    ): ListResult<PortfolioInfo>

    // portfolioId fills the path, while the asset symbol goes in the query string.
    @GET("/api/v1/portfolios/{portfolio_id}/assets/quantity")
    suspend fun getPortfolioAssetQuantity(
        @Path("portfolio_id") portfolioId: String,
        @Query("symbol") assetSymbol: String
    ): ListResult<Quantity>

    @GET("/api/v1/portfolio-summary")
    fun getPortfolioSummary(): Single<PortfolioSummary>

    @GET("/api/v1/positions")
    fun getPositions(): Single<List<PortfolioPosition>>
}
