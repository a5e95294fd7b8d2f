/*
 * Fetches order history pages and order counts from the order API and turns pages into Order
 * models. Every call takes a fresh OrderApi from the provider. Pages come back through an RxJava
 * Single with the page-to-orders mapper applied, and counts come from a suspend call wrapped in
 * Result2. Live order status calls are delegated to the injected OrderStatusLiveRepository.
 */
package com.ralrotec.ui.history.orders.domain

import io.reactivex.internal.operators.single.SingleMap
import app.network.api.OrderApi
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.repository.OrderStatusLiveRepository
import com.ralrotec.ui.history.orders.model.Order
import javax.inject.Provider
import io.reactivex.Single
import currency.details.CurrencyDetailsMapper
import orders.OrdersRepository
import app.auth.Result2
import com.ralrotec.data.network.data.PaginationResponse

class OrdersRepositoryImpl(
    private val apiOrdersProvider: Provider<OrderApi>,
    val orderStatusLiveRepository: OrderStatusLiveRepository,
) : OrdersRepository, app.orders.status.LiveOrderStatusRepository, OrderStatusLiveRepository by orderStatusLiveRepository {

    private val apiOrders: OrderApi
        get() = apiOrdersProvider.get()

    /** The order API (the order details screen cancels through it). */
    val api: OrderApi get() = apiOrders

    /** A page of orders gives its orders (CurrencyDetailsMapper's page mapping). */
    @Suppress("UNCHECKED_CAST")
    private val orderMapper = CurrencyDetailsMapper.PAGINATION_TO_ORDERS as io.reactivex.functions.Function<PaginationResponse<OrderInfo>, List<Order>>

    override fun getOrders(page: Int, recordsPerPage: Int, statusList: List<OrderInfo.Status>?): Single<List<Order>> {
        // joinToString uses ", " by default, and the spaces are then stripped, so [OPEN, FILLED]
        // becomes "OPEN,FILLED". A null list sends null as the filter.
        val statusListString = statusList?.joinToString { it.name }?.replace(" ", "")
        return SingleMap(apiOrders.getOrders(page, recordsPerPage, statusListString), orderMapper)
    }

    override suspend fun getOrdersCount(statusList: List<OrderInfo.Status>): Result2<Int> {
        val statusListString = statusList.joinToString { it.name }.replace(" ", "")
        // The count is the pagination total, or 0 when the response has no pagination. An error
        // result is passed on as it is.
        return when (val result = apiOrders.getOrderSummaries(true, statusListString)) {
            is Result2.Success -> Result2.Success(result.data.pagination?.total ?: 0)
            is Result2.Error -> @Suppress("UNCHECKED_CAST") (result as Result2<Int>)
        }
    }
}
