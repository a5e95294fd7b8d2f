/*
 * Holds a client id, a token and a token type hint, which Gson serializes under snake_case keys.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class RevokeTokenRequest(
    @SerializedName("client_id")
    val clientId: String,
    
    @SerializedName("token")
    val token: String,
    
    @SerializedName("token_type_hint")
    val tokenTypeHint: String
)
