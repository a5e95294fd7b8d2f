package orderstatus

import com.ralrotec.R
import com.ralrotec.data.network.data.OrderInfo
import order.status.OrderStatusKt

/**
 * An order's status, type and side as OrderDetailsFragment and OrdersDataSource read them: OrderStatusKt's labels,
 * colours and groups under Kotlin names, and the details' price and quantity labels by order type.
 */

fun OrderInfo.Status.isActiveStatus(): Boolean = OrderStatusKt.isActiveStatus(this)

fun OrderInfo.Status.isFilledStatus(): Boolean = OrderStatusKt.isFilledStatus(this)

val OrderInfo.Status.nameResId: Int
    get() = OrderStatusKt.getStatusLabel(this)

fun OrderInfo.Status.getStatusColor(): Int = OrderStatusKt.getStatusColor(this)

val OrderInfo.Type.resourceValue: Int
    get() = OrderStatusKt.getTypeLabel(this)

val OrderInfo.Side.resourceValue: Int
    get() = OrderStatusKt.getSideLabel(this)

/** A market order shows the average fill price, the others the price they were placed at. */
val OrderInfo.Type.priceLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_average_price else R.string.order_limit_price

val OrderInfo.Type.filledOrQuantityLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_filled else R.string.order_quantity

val OrderInfo.Type.fillOrQuantityLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_fill else R.string.order_filled_quantity
