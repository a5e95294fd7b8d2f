/*
 * Gson-mapped reply to an identity check, giving a password-reset id and token.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as JsonKey

data class ConfirmIdentityResponse(
    @JsonKey("password_reset_id") val passwordResetId: String,
    @JsonKey("password_reset_token") val passwordResetToken: String
)
