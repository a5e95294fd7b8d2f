/*
 * Fetches the primary watchlist, and adds or removes items on a watchlist by id. Both changes
 * return raw response bodies.
 */
package app.network.api

import com.ralrotec.data.network.data.favorites.FavoriteItem
import com.ralrotec.data.network.data.favorites.FavoritesWatchList
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.*

interface WatchlistApi {

    @GET("/api/v1/watchlists/primary")
    fun getPrimaryWatchlist(): Single<FavoritesWatchList>

    // Replies with the unparsed ResponseBody, so the caller gets no typed result.
    @POST("/api/v1/watchlists/{id}/items")
    fun addWatchlistItem(
        @Path("id") id: String,
        @Body request: FavoriteItem
    ): Single<ResponseBody>

    // Removes an item by its symbol in the path rather than by a request body.
    @DELETE("/api/v1/watchlists/{id}/items/{symbol}")
    fun removeWatchlistItem(
        @Path("id") id: String,
        @Path("symbol") symbol: String
    ): Single<ResponseBody>
}
