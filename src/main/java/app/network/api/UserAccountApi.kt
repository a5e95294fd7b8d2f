/*
 * Groups account security and identity calls: OTP setup and switching, pending OTP operations,
 * password reset, email change and verification, user confirmation, KYC status, document upload
 * and a ws ticket. Every call uses RxJava except getWsTicket. OTP setup is started through
 * initOtpSetup or initOtpSwitch, and confirmOtpSetup then takes an operation id in its path.
 */
package app.network.api

import com.ralrotec.data.network.data.ChangeEmailRequest
import com.ralrotec.data.network.data.CompletePasswordResetRequest
import com.ralrotec.data.network.data.DocumentsUploadedRequest
import com.ralrotec.data.network.data.KycStatus
import com.ralrotec.data.network.data.WsTicketResponse
import com.ralrotec.data.network.data.otp.ConfirmSetUpOtpRequest
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponseDTO
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.data.network.data.otp.ValidateCodeForSwitchOtpRequest
import io.reactivex.Completable
import io.reactivex.Single
import app.auth.Result2
import retrofit2.http.*

interface UserAccountApi {
    // Posts to the same setup path as initOtpSetup, and only the request body type differs. Both
    // calls reply with InitSetUpOtpResponseDTO.
    @POST("api/v1/user/otp/setup")
    fun initOtpSwitch(
        @Body request: ValidateCodeForSwitchOtpRequest
    ): Single<InitSetUpOtpResponseDTO>

    @POST("api/v1/user/otp/setup")
    fun initOtpSetup(
        @Body request: InitSetUpOtpRequest
    ): Single<InitSetUpOtpResponseDTO>

    // Posts to the pending path with the operation id, and getPendingOtpOperation reads that same
    // path with GET.
    @POST("api/v1/user/otp/token/pending/{operationId}")
    fun confirmOtpSetup(
        @Path("operationId") operationId: String,
        @Body request: ConfirmSetUpOtpRequest
    ): Completable

    // As a Completable, this call reports only the HTTP outcome, and any body is discarded.
    @GET("/api/v1/user/otp/token/pending/{operationId}")
    fun getPendingOtpOperation(
        @Path("operationId") operationId: String
    ): Completable

    @GET("/api/v1/user/otp")
    fun getOtpStatus(): Single<OtpStatus>

    // This is also a Completable, so no token value is parsed from the reply.
    @GET("/api/v1/user/otp/token")
    fun getOtpToken(): Completable

    // Differs from AuthApi.forgotPassword in both its path and its body type,
    // CompletePasswordResetRequest.
    @POST("/api/v1/user/reset-password")
    fun resetPassword(
        @Body request: CompletePasswordResetRequest
    ): Completable

    @POST("/api/v1/user/update-email")
    fun updateEmail(
        @Body request: ChangeEmailRequest
    ): Completable

    @POST("/api/v1/user/confirm")
    fun confirmUser(): Completable

    @GET("/api/v1/user/kyc-status")
    fun getKycStatus(): Single<KycStatus>

    @POST("/api/v1/user/send-verification-email")
    fun sendVerificationEmail(): Completable

    // Replies with a KycStatus, the same type that getKycStatus returns.
    @POST("/api/v1/dalratix/documents-uploaded")
    fun submitDocumentsUploaded(
        @Body request: DocumentsUploadedRequest
    ): Single<KycStatus>

    // This is the only suspend call here, and its result comes back in Result2.
    @POST("/api/v1/user/ws-ticket")
    suspend fun getWsTicket(): Result2<WsTicketResponse>
}
