/*
 * Request body sending the chosen OTP type as mode plus a replace flag.
 */
package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as c_2

data class InitSetUpOtpRequest(
    @c_2("mode") val type: OtpStatus.Type,
    @c_2("replace") val replace: Boolean
)
