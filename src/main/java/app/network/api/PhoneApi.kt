/*
 * Lists the user's phones, adds a phone and verifies it. addPhone and verifyPhone both reply with
 * PhoneResponse, and verifyPhone needs the phone id in its path.
 */
package app.network.api

import com.ralrotec.data.network.data.Phone
import com.ralrotec.data.network.data.PhoneResponse
import com.ralrotec.data.network.data.UserPhonesResponse
import com.ralrotec.data.network.data.VerifyPhone
import io.reactivex.Single
import retrofit2.http.*

interface PhoneApi {

    @GET("/api/v1/phones")
    fun getPhones(): Single<UserPhonesResponse>

    @POST("/api/v1/phones")
    fun addPhone(
        @Body request: Phone
    ): Single<PhoneResponse>

    // phoneId fills the path, and the VerifyPhone body travels separately.
    @POST("/api/v1/phones/{phoneId}/verify")
    fun verifyPhone(
        @Path("phoneId") phoneId: String,
        @Body request: VerifyPhone
    ): Single<PhoneResponse>
}
