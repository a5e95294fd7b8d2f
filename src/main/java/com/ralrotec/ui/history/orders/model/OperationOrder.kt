/*
 * Holds one order's display values as preformatted strings alongside its status, type and side
 * enums, and is Serializable so it can travel through Java serialization whole.
 */
package com.ralrotec.ui.history.orders.model

import com.ralrotec.data.network.data.OrderInfo
import java.io.Serializable

data class OperationOrder(
    val id: String,
    val idShort: String,
    val orderTotal: String,
    val quantity: String,
    val totalValue: String,
    val status: OrderInfo.Status,
    val type: OrderInfo.Type,
    val side: OrderInfo.Side,
    val createdAt: String,
    val clearedAt: String,
    val updatedAt: String,
    val price: String,
    val filledOrQuantity: String,
    val fillOrQuantity: String
) : Serializable {
    /** When a filled order executed: the time it cleared. */
    val executedAt: String get() = clearedAt
}
