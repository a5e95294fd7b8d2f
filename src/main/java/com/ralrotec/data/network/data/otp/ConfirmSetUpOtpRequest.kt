package com.ralrotec.data.network.data.otp

import si.c_2

/**
 * The code is kept as a String, so leading zeros survive.
 */
data class ConfirmSetUpOtpRequest(
    @c_2("otp_code") val otpCode: String
)
