package orders

import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.history.orders.model.Order
import io.reactivex.Single
import app.auth.Result2

/**
 * The user's orders: one page of them (optionally only some statuses) and how many there are.
 * Implemented by com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl.
 */
interface OrdersRepository {

    fun getOrders(page: Int, recordsPerPage: Int, statusList: List<OrderInfo.Status>?): Single<List<Order>>

    suspend fun getOrdersCount(statusList: List<OrderInfo.Status>): Result2<Int>
}
