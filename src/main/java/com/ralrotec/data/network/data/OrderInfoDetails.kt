/*
 * Holds the full detail of one order as read from JSON by Gson, with each property bound to a
 * snake_case key through @SerializedName. Status, side, type and time in force reuse the enums
 * nested in OrderInfo. Amounts are BigDecimal so decimal values stay exact, and the three
 * timestamps go through LongDateAdapter rather than Gson's default Date handling. Only id,
 * idShort, status, pairSymbol, side, type and timeInForce are non-null; every amount, timestamp
 * and linked id is nullable.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.utils.json.LongDateAdapter
import java.math.BigDecimal
import java.util.Date

/**
 * Two keys differ from their property names: recurring_buy_id fills zenriRexId and deposit_id
 * fills relatedDepositId. Renaming a property keeps the binding, while editing a key string breaks
 * it.
 */
data class OrderInfoDetails(
    @SerializedName("id")
    public val id: String,

    @SerializedName("id_short")
    public val idShort: String,

    @SerializedName("status")
    public val status: OrderInfo.Status,

    @SerializedName("pair_symbol")
    public val pairSymbol: String,

    @SerializedName("side")
    public val side: OrderInfo.Side,

    @SerializedName("total_value")
    public val totalValue: BigDecimal? = null,

    @SerializedName("quantity")
    public val quantity: BigDecimal? = null,

    @SerializedName("type")
    public val type: OrderInfo.Type,

    @SerializedName("time_in_force")
    public val timeInForce: OrderInfo.TimeInForce,

    @SerializedName("limit_price")
    public val limitPrice: BigDecimal? = null,

    @SerializedName("stop_price")
    public val stopPrice: BigDecimal? = null,

    @SerializedName("created_at")
    @JsonAdapter(LongDateAdapter::class)
    public val createdAt: Date? = null,

    @SerializedName("cleared_at")
    @JsonAdapter(LongDateAdapter::class)
    public val clearedAt: Date? = null,

    @SerializedName("updated_at")
    @JsonAdapter(LongDateAdapter::class)
    public val updatedAt: Date? = null,

    @SerializedName("estimated_total_value")
    public val estimatedTotalValue: BigDecimal? = null,

    @SerializedName("estimated_quantity")
    public val estimatedQuantity: BigDecimal? = null,

    @SerializedName("filled_total_value")
    public val filledTotalValue: BigDecimal? = null,

    @SerializedName("filled_quantity")
    public val filledQuantity: BigDecimal? = null,

    @SerializedName("average_price")
    public val averagePrice: BigDecimal? = null,

    @SerializedName("market_price")
    public val marketPrice: BigDecimal? = null,

    @SerializedName("recurring_buy_id")
    public val zenriRexId: String?,

    @SerializedName("deposit_id")
    public val relatedDepositId: String?

)
