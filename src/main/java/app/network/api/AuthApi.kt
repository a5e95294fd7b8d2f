/*
 * Declares the token, sign-up, email and identity verification, password-reset and revocation
 * calls. All use RxJava types except refreshToken, which returns a plain Retrofit Call.
 */
package app.network.api

import com.ralrotec.data.network.data.AuthData
import com.ralrotec.data.network.data.AuthRequest
import com.ralrotec.data.network.data.ConfirmIdentityRequestDTO
import com.ralrotec.data.network.data.ConfirmIdentityResponse
import com.ralrotec.data.network.data.CreateUserRequest
import com.ralrotec.data.network.data.RefreshRequest
import com.ralrotec.data.network.data.ResetPasswordRequest
import com.ralrotec.data.network.data.RevokeTokenRequest
import com.ralrotec.data.network.data.VerifyEmailRequest
import com.ralrotec.data.network.data.VerifyEmailResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.*

interface AuthApi {
    // Shares the oauth2/token path with refreshToken, and only the request body type tells the two
    // apart.
    @POST("oauth2/token")
    fun requestToken(
        @Body request: AuthRequest
    ): Single<AuthData>

    // Unlike the Single above, a Call can be run synchronously with execute() or queued with
    // enqueue(), and each instance can be run only once.
    @POST("oauth2/token")
    fun refreshToken(
        @Body request: RefreshRequest
    ): Call<AuthData>

    @POST("oauth2/verify-email")
    fun verifyEmail(
        @Body request: VerifyEmailRequest
    ): Single<VerifyEmailResponse>

    // Only this call and verifyIdentity use the api/v1 prefix; the others post under oauth2.
    @POST("api/v1/user/forgot-password")
    fun forgotPassword(
        @Body request: ResetPasswordRequest
    ): Completable

    @POST("oauth2/users")
    fun createUser(
        @Body request: CreateUserRequest
    ): Completable

    @POST("api/v1/auth/verify-pii")
    fun verifyIdentity(
        @Body request: ConfirmIdentityRequestDTO
    ): Single<ConfirmIdentityResponse>

    // The Completable reports only success or failure, and any reply body is ignored.
    @POST("oauth2/revoke")
    fun revokeToken(
        @Body request: RevokeTokenRequest
    ): Completable
}
