/*
 * Fetches one page of news, sorted by the given order and filtered by an assets string.
 */
package app.network.api

import com.ralrotec.data.network.data.News
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.SortOrderDTO
import io.reactivex.Single
import retrofit2.http.*

interface NewsApi {

    // page and limit may be null and are then omitted, while sort and assets are always sent.
    @GET("/api/v1/news")
    fun getNews(
        @Query("sort") sortOrder: SortOrderDTO,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("assets") assets: String
    ): Single<PaginationResponse<News>>
}
