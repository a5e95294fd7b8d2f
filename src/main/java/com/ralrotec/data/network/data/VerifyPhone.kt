/*
 * Request body that sends the phone verification code as verification_code.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class VerifyPhone(
        @SerializedName("verification_code") val verificationCode: String
)
