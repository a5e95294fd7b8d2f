/*
 * Order request body with Gson field names; pair, side and type are required, while total value,
 * quantity, prices and time in force default to null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PlaceOrder(
    @c_2("pair_symbol") val pairSymbol: String,
    @c_2("side") val side: OrderInfo.Side,
    @c_2("type") val type: OrderInfo.Type,
    @c_2("total_value") val totalValue: String? = null,
    @c_2("quantity") val quantity: String? = null,
    @c_2("limit_price") val limitPrice: String? = null,
    @c_2("stop_price") val stopPrice: String? = null,
    @c_2("time_in_force") val timeInForce: OrderInfo.TimeInForce? = null,
)
