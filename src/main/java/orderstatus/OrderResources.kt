package orderstatus

import com.ralrotec.R
import com.ralrotec.data.network.data.OrderInfo

/**
 * Labels and colours of an order's status, type and side on the order screens (from
 * OrderDetailsFragment and OrdersDataSource).
 */

/** Orders still on the book: the statuses OrderInfo.Status.openStatusOrders lists. */
fun OrderInfo.Status.isActiveStatus(): Boolean = this in OrderInfo.Status.openStatusOrders()

fun OrderInfo.Status.isFilledStatus(): Boolean = this == OrderInfo.Status.FILLED

val OrderInfo.Status.nameResId: Int
    get() = when (this) {
        OrderInfo.Status.PENDING -> R.string.order_status_pending
        OrderInfo.Status.OPEN -> R.string.order_status_open
        OrderInfo.Status.FILLED -> R.string.order_status_filled
        OrderInfo.Status.PART_FILLED -> R.string.order_status_part_filled
        OrderInfo.Status.CANCELED -> R.string.order_status_canceled
        OrderInfo.Status.REJECTED -> R.string.order_status_rejected
        OrderInfo.Status.PENDING_CANCEL -> R.string.order_status_pending_cancel
        OrderInfo.Status.FAILED -> R.string.order_status_failed
        OrderInfo.Status.EXPIRED -> R.string.order_status_expired
    }

/** Colour resource of the status text: failures red, filled green, the rest neutral. */
fun OrderInfo.Status.getStatusColor(): Int = when (this) {
    OrderInfo.Status.FILLED -> R.color.colorSuccess
    OrderInfo.Status.CANCELED, OrderInfo.Status.REJECTED, OrderInfo.Status.FAILED,
    OrderInfo.Status.EXPIRED -> R.color.colorError
    else -> R.color.colorNeutral
}

val OrderInfo.Type.resourceValue: Int
    get() = when (this) {
        OrderInfo.Type.MARKET -> R.string.order_type_market
        OrderInfo.Type.LIMIT -> R.string.order_type_limit
        OrderInfo.Type.STOP -> R.string.order_type_stop
        OrderInfo.Type.STOP_LIMIT -> R.string.order_type_stop_limit
    }

val OrderInfo.Side.resourceValue: Int
    get() = when (this) {
        OrderInfo.Side.BUY -> R.string.order_side_buy
        OrderInfo.Side.SELL -> R.string.order_side_sell
    }

/** A market order shows the average fill price, the others the price they were placed at. */
val OrderInfo.Type.priceLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_average_price else R.string.order_limit_price

val OrderInfo.Type.filledOrQuantityLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_filled else R.string.order_quantity

val OrderInfo.Type.fillOrQuantityLabelResId: Int
    get() = if (this == OrderInfo.Type.MARKET) R.string.order_fill else R.string.order_filled_quantity
