/*
 * Holds one trading order as read from JSON by Gson, which binds each property to its snake_case
 * key through the SerializedName annotations. The three timestamps are read through
 * LongDateAdapter, and the nested enums map the string codes for side, type, status and time in
 * force.
 */
package com.ralrotec.data.network.data

import com.ralrotec.utils.json.LongDateAdapter
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal
import java.util.Date

data class OrderInfo(
		@c_2("id") val id: String,
		@c_2("id_short") val idShort: String,
		@c_2("status") val status: Status,
		@c_2("pair_symbol") val pairSymbol: String,
		@c_2("side") val side: Side,
		@c_2("total_value") val totalValue: BigDecimal?,
		@c_2("quantity") val quantity: BigDecimal?,
		@c_2("type") val type: Type,
		@c_2("time_in_force") val timeInForce: TimeInForce,
		@c_2("limit_price") val limitPrice: BigDecimal?,
		@c_2("stop_price") val stopPrice: BigDecimal?,
		@c_2("created_at") @b_2(LongDateAdapter::class) val createdAt: Date?,
		@c_2("cleared_at") @b_2(LongDateAdapter::class) val clearedAt: Date? = null,
		@c_2("updated_at") @b_2(LongDateAdapter::class) val updatedAt: Date?,
		@c_2("estimated_total_value") val estimatedTotalValue: BigDecimal?,
		@c_2("estimated_quantity") val estimatedQuantity: BigDecimal?,
		@c_2("filled_total_value") val filledTotalValue: BigDecimal?,
		@c_2("filled_quantity") val filledQuantity: BigDecimal?,
		@c_2("average_price") val averagePrice: BigDecimal?,
		@c_2("market_price") val marketPrice: BigDecimal?
) {
    enum class Side {
		@c_2("SELL") SELL,
		@c_2("BUY") BUY
	}

	enum class Type {
		@c_2("MARKET") MARKET,
		@c_2("LIMIT") LIMIT,
		@c_2("STOP") STOP,
		@c_2("STOP_LIMIT") STOP_LIMIT
	}

	/**
	 * Gson matches these exact SerializedName strings, so a status code not listed here comes
	 * through as null even though the property is non-null.
	 */
	enum class Status {
		@c_2("PENDING") PENDING,
		@c_2("OPEN") OPEN,
		@c_2("FILLED") FILLED,
		@c_2("PART_FILLED") PART_FILLED,
		@c_2("CANCELED") CANCELED,
		@c_2("REJECTED") REJECTED,
		@c_2("PENDING_CANCEL") PENDING_CANCEL,
		@c_2("FAILED") FAILED,
		@c_2("EXPIRED") EXPIRED;

		companion object {
			/**
			 * Builds a new list on each call, holding the four states that still count as open;
			 * FILLED, CANCELED, REJECTED, FAILED and EXPIRED are left out.
			 */
			fun openStatusOrders(): List<Status> = listOf(PENDING, OPEN, PART_FILLED, PENDING_CANCEL)
		}
	}

	enum class TimeInForce {
		@c_2("DAY") DAY,
		@c_2("GTC") GTC
	}
}
