package com.ralrotec.data.network.data.otp

import si.ApiField

/**
 * Request used when switching from SMS to Authenticator and vice-versa.
 */
data class ValidateCodeForSwitchOtpRequest(
    @ApiField("mode") val type: OtpStatus.Type,
    @ApiField("replace") val replace: Boolean,
    @ApiField("otp_code") val otpCode: String,
)
