/*
 * Response with a ticket, its expires_at time and user_id; each field is nullable and defaults to
 * null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class WsTicketResponse(
    @SerializedName("expires_at") val expiresAt: Long? = null,
    @SerializedName("ticket") val ticket: String? = null,
    @SerializedName("user_id") val userId: String? = null
)
