/*
 * Wire shape of the OTP setup response as Gson reads it; toEntity treats the two nullable fields
 * as the authenticator marker.
 */
package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as ApiField

data class InitSetUpOtpResponseDTO(
    @ApiField("pending_registration_id")
    val pendingRegistrationId: String,
    @ApiField("recovery_codes")
    val recoveryCodes: List<String>?,
    @ApiField("otp_auth_url")
    val otpAuthUrl: String?,
)
