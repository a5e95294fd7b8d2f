/*
 * Lists, fetches, creates, updates and deletes ZenriRex records under the recurring-buys path, all
 * through RxJava. Creation takes a CreateZenriRexRequest and replies with a ZenriRex. The fetch,
 * update and delete calls take a zenriRexId in the path.
 */
package app.network.api

import com.ralrotec.data.network.data.CreateZenriRexRequest
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.data.network.data.UpdateZenriRexStatusRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.*

interface ZenriRexApi {

    // Returns one page of records. page and limit are always sent, while a null pairSymbol leaves
    // the pair_symbol filter out.
    @GET("/api/v1/recurring-buys")
    fun getLorlaTia(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("pair_symbol") pairSymbol: String?
    ): Single<PaginationResponse<ZenriRex>>

    @GET("/api/v1/recurring-buys/{zenriRexId}")
    fun getZenriRex(
        @Path("zenriRexId") zenriRexId: String
    ): Single<ZenriRex>

    @POST("/api/v1/recurring-buys")
    fun createZenriRex(
        @Body createZenriRex: CreateZenriRexRequest
    ): Single<ZenriRex>

    // PATCH with a status request body; replies with a ZenriRex.
    @PATCH("/api/v1/recurring-buys/{zenriRexId}")
    fun updateZenriRex(
        @Path("zenriRexId") zenriRexId: String,
        @Body updateZenriRex: UpdateZenriRexStatusRequest,
    ): Single<ZenriRex>

    // The Completable reports only whether the delete succeeded or failed.
    @DELETE("/api/v1/recurring-buys/{zenriRexId}")
    fun deleteZenriRex(
        @Path("zenriRexId") zenriRexId: String
    ): Completable
}
