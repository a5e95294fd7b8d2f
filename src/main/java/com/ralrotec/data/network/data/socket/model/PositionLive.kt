/*
 * Describes one holding as pushed over the socket. Gson maps each snake_case JSON key onto a
 * Kotlin property through its SerializedName annotation, and the result is handled as a
 * SocketMessage like the other socket models. Amounts are BigDecimal, so decimal prices and
 * quantities keep their exact digits instead of being rounded as doubles would be.
 */
package com.ralrotec.data.network.data.socket.model

import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage

import java.math.BigDecimal

/**
 * Only msgType, symbol and name are required. Every other field is nullable with a null default,
 * so a message that leaves out a balance or return figure still yields an object, and readers must
 * check each amount for null.
 */
data class PositionLive(
    @SerializedName("msg_type")
    val msgType: ResponseMessageType,

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("quote_symbol")
    val quoteSymbol: String? = null,

    @SerializedName("name")
    val name: String,

    @SerializedName("current_balance")
    val currentBalance: BigDecimal? = null,

    @SerializedName("quantity")
    val quantity: BigDecimal? = null,

    @SerializedName("available_to_trade")
    val availableToTrade: BigDecimal? = null,

    @SerializedName("available_to_withdraw")
    val availableToWithdraw: BigDecimal? = null,

    @SerializedName("available_to_withdraw_no_fees")
    val availableToWithdrawNoFees: BigDecimal? = null,

    @SerializedName("held_in_orders")
    val heldInOrders: BigDecimal? = null,

    @SerializedName("cost_basis_per_share")
    val costBasisPerShare: BigDecimal? = null,

    @SerializedName("cost_basis_total")
    val costBasisTotal: BigDecimal? = null,

    @SerializedName("price_change_amt_24hr")
    val priceChangeAmt24hr: BigDecimal? = null,

    @SerializedName("price_change_pct_24hr")
    val priceChangePct24hr: BigDecimal? = null,

    @SerializedName("price")
    val price: BigDecimal? = null,

    @SerializedName("total_value")
    val totalValue: BigDecimal? = null,

    @SerializedName("unrealized_total_return_amt")
    val unrealizedTotalReturnAmt: BigDecimal? = null,

    @SerializedName("unrealized_total_return_pct")
    val unrealizedTotalReturnPct: BigDecimal? = null

) : SocketMessage
