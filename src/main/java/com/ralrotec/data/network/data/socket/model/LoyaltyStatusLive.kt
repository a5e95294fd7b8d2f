/*
 * Holds a live loyalty tier update that the socket delivers as a SocketMessage, with fields read
 * from snake_case JSON keys.
 */
package com.ralrotec.data.network.data.socket.model

import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.utils.json.LongDateAdapter

import java.util.Date

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the time field through LongDateAdapter instead of its default Date handling.
 */
data class LoyaltyStatusLive(
    @SerializedName("msg_type") val msgType: ResponseMessageType,
    @SerializedName("tier_id") val tierId: Int,
    @SerializedName("tier_name") val tierName: String,
    @SerializedName("time") @JsonAdapter(LongDateAdapter::class) val time: Date
) : SocketMessage
