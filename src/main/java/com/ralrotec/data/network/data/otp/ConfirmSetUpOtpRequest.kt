/*
 * Request body carrying the OTP code under the key otp_code.
 */
package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as c_2

data class ConfirmSetUpOtpRequest(
    @c_2("otp_code") val otpCode: String
)
