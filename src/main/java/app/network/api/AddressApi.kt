/*
 * Reads the user's addresses page by page with a suspend call, and marks one as primary through an
 * RxJava Completable.
 */
package app.network.api

import com.ralrotec.data.network.data.Address
import com.ralrotec.data.network.data.PaginationResponse
import io.reactivex.Completable
import retrofit2.http.*

interface AddressApi {

    // A null page or limit is left out of the query. This path has no leading slash and keeps its
    // trailing slash, unlike setPrimaryAddress.
    @GET("api/v1/user/addresses/")
    suspend fun getAddresses(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): PaginationResponse<Address>

    @PUT("/api/v1/user/addresses/primary")
    fun setPrimaryAddress(
        @Body address: Address
    ): Completable

}
