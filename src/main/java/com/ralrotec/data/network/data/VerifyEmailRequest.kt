/*
 * Request body pairing a client ID with an email verification token.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("token") val token: String
)
