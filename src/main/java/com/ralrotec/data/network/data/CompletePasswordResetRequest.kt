/*
 * Request body for completing a password reset; every field defaults to null, so callers set only
 * the ones they have.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as JsonKey

data class CompletePasswordResetRequest(
    @JsonKey("email") val email: String? = null,
    @JsonKey("token") val token: String? = null,
    @JsonKey("id") val id: String? = null,
    @JsonKey("password") val password: String? = null,
    @JsonKey("confirm_password") val confirmPassword: String? = null
)
