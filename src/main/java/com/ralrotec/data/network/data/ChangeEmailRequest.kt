/*
 * Request body for changing the account email; password has no SerializedName, so its property
 * name is the JSON key.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class ChangeEmailRequest(
    @SerializedName("new_email_address") val newEmailAddress: String,
    val password: String,
    @SerializedName("otp_code") val otpCode: String
)
