/*
 * Request body serialized by Gson with snake_case keys; grantType is GrantType.REFRESH_TOKEN
 * unless a caller passes another value.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class RefreshRequest(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("grant_type")
    val grantType: GrantType = GrantType.REFRESH_TOKEN
)
