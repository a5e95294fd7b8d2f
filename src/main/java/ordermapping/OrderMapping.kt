package ordermapping

import app.ui.util.ImageUtils
import com.ralrotec.ui.history.orders.model.OperationOrder
import com.ralrotec.ui.history.orders.model.Order

/** The order as the history rows and the order details show it (ImageUtils' order formatting). */
fun Order.toOperationOrder(): OperationOrder = ImageUtils.toOperationOrder(this)
