/*
 * Holds one live price tick for a trading pair, read by Gson from snake_case keys and passed on as
 * a SocketMessage.
 */
package com.ralrotec.data.network.data.socket.model

import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage

import java.math.BigDecimal

/**
 * Price, ask and bid are non-null BigDecimal values, and time is the only field that may be null.
 */
data class PriceLive(
    @SerializedName("price")
    val price: BigDecimal,

    @SerializedName("ask")
    val ask: BigDecimal,

    @SerializedName("msg_type")
    val msgType: ResponseMessageType,

    @SerializedName("type")
    val type: String,

    @SerializedName("time")
    val time: Long?,

    @SerializedName("bid")
    val bid: BigDecimal,

    @SerializedName("pair_symbol")
    val pairSymbol: String
) : SocketMessage
