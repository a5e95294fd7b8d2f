/*
 * Fetches bootstrap data for a given build number, and sends client=android unless the caller
 * passes another value.
 */
package app.network.api

import com.ralrotec.data.network.data.BootstrapResponse
import io.reactivex.Single
import retrofit2.http.*

interface BootstrapApi {

    @GET("api/v1/bootstrap")
    fun getBootstrap(
        @Query("build") build: Int,
        @Query("client") client: String = "android"
    ): Single<BootstrapResponse>
}
