/*
 * Lists, summarizes, fetches, places and cancels orders. All of these use RxJava except
 * getOrderSummaries, which is a suspend call returning Result2.
 */
package app.network.api

import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.OrderInfoDetails
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.PlaceOrder
import io.reactivex.Completable
import io.reactivex.Single
import app.auth.Result2
import retrofit2.http.*

interface OrderApi {

    // page and limit are required, while a null status is dropped from the query.
    @GET("/api/v1/orders")
    fun getOrders(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String?
    ): Single<PaginationResponse<OrderInfo>>

    // Hits the same path as getOrders, but with a summarize flag instead of paging. The element
    // type of the page is left open as a star projection.
    @GET("/api/v1/orders")
    suspend fun getOrderSummaries(
        @Query("summarize") summarize: Boolean,
        @Query("status") status: String?
    ): Result2<PaginationResponse<*>>

    @GET("/api/v1/orders/{orderId}")
    fun getOrderDetails(
        @Path("orderId") orderId: String
    ): Single<OrderInfoDetails>

    // Replies with the created order as OrderInfo, the same type that getOrders lists.
    @POST("/api/v1/orders")
    fun placeOrder(
        @Body placeOrder: PlaceOrder
    ): Single<OrderInfo>

    @POST("/api/v1/orders/{orderId}/cancel")
    fun cancelOrder(
        @Path("orderId") orderId: String
    ): Completable
}
