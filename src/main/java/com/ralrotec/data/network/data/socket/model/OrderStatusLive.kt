/*
 * Holds one live order-status update that arrives over the socket, and is mapped from JSON through
 * the SerializedName keys. It implements SocketMessage, and its msg_type field carries a
 * ResponseMessageType. With it come the order's status, side, type and time in force, its
 * requested, estimated and filled amounts, and its prices.
 */
package com.ralrotec.data.network.data.socket.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.utils.json.LongDateAdapter
import java.math.BigDecimal
import java.util.Date

/**
 * Amounts and prices are BigDecimal, so decimal values keep their exact digits, and both
 * timestamps are converted by LongDateAdapter. The null defaults take effect only when Kotlin code
 * calls this constructor directly.
 */
data class OrderStatusLive(
        @SerializedName("msg_type")
        val msgType: ResponseMessageType,
        @SerializedName("id")
        val id: String,
        @SerializedName("id_short")
        val idShort: String,
        @SerializedName("status")
        val status: OrderInfo.Status,
        @SerializedName("pair_symbol")
        val pairSymbol: String,
        @SerializedName("side")
        val side: OrderInfo.Side,
        @SerializedName("total_value")
        val totalValue: BigDecimal? = null,
        @SerializedName("quantity")
        val quantity: BigDecimal? = null,
        @SerializedName("type")
        val type: OrderInfo.Type,
        @SerializedName("time_in_force")
        val timeInForce: OrderInfo.TimeInForce,
        @SerializedName("limit_price")
        val limitPrice: BigDecimal? = null,
        @SerializedName("stop_price")
        val stopPrice: BigDecimal? = null,
        @SerializedName("created_at")
        @JsonAdapter(LongDateAdapter::class)
        val createdAt: Date? = null,
        @SerializedName("updated_at")
        @JsonAdapter(LongDateAdapter::class)
        val updatedAt: Date? = null,
        @SerializedName("estimated_total_value")
        val estimatedTotalValue: BigDecimal? = null,
        @SerializedName("estimated_quantity")
        val estimatedQuantity: BigDecimal? = null,
        @SerializedName("filled_total_value")
        val filledTotalValue: BigDecimal? = null,
        @SerializedName("filled_quantity")
        val filledQuantity: BigDecimal? = null,
        @SerializedName("average_price")
        val averagePrice: BigDecimal? = null,
        @SerializedName("market_price")
        val marketPrice: BigDecimal? = null
) : SocketMessage
