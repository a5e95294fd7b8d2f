/*
 * Models the token response. Unlike AuthRequest's space-joined string, scope here arrives as a
 * JSON list, and expiresIn maps from expires_in.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class AuthData(

    @SerializedName("access_token")
    val token: String,

    @SerializedName("scope")
    val scope: List<String>,

    @SerializedName("token_type")
    val tokenType: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Long
) : BaseResponse()
