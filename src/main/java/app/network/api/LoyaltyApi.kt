/*
 * Fetches the loyalty program content and the user's loyalty tier with suspend calls.
 */
package app.network.api

import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails
import com.ralrotec.data.network.data.loyalty.UserLoyaltyTier
import app.auth.Result2
import retrofit2.http.*

interface LoyaltyApi {

    // Unlike getUserLoyaltyTier, this returns the body directly, so HTTP errors are thrown rather
    // than wrapped in Result2.
    @GET("api/v1/loyalty/content")
    suspend fun getLoyaltyContent(): LoyaltyProgramDetails

    @GET("/api/v1/loyalty/user")
    suspend fun getUserLoyaltyTier(): Result2<UserLoyaltyTier>

}
