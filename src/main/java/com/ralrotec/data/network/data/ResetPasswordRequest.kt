/*
 * Carries an email and client id, which Gson serializes under snake_case keys.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("client_id")
    val clientId: String
)
