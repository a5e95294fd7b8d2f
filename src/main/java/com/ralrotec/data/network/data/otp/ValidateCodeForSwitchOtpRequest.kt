package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Request used when switching from SMS to Authenticator and vice-versa.
 */
data class ValidateCodeForSwitchOtpRequest(
    @ApiField("mode") val type: OtpStatus.Type,
    @ApiField("replace") val replace: Boolean,
    @ApiField("otp_code") val otpCode: String,
)
