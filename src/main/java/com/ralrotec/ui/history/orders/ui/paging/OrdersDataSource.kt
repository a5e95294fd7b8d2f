/*
 * Loads order history for the Paging library, keyed by page number from 1. The initial load
 * fetches active-status orders and the first LOAD_SIZE orders of all other statuses at once, then
 * merges them with ORDERS_MERGER. It passes 2 on as the next key, and later loads fetch only
 * non-active statuses. Every result or error is also pushed to stateProcessor as a ResultState, so
 * observers can react to how loading went. All subscriptions share one CompositeDisposable, which
 * is disposed when the source is invalidated.
 */
package com.ralrotec.ui.history.orders.ui.paging

import androidx.paging.PageKeyedDataSource
import orders.OrdersRepository as OrdersApi
import com.ralrotec.ui.history.orders.model.Order
import app.ui.util.ImageUtils
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.history.orders.model.OperationOrder
import app.inappmessaging.CombineFunction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import orderstatus.isActiveStatus
import app.auth.SchedulerProvider
import app.transfers.state.ResultState

class OrdersDataSource(
    private val api: OrdersApi,
    private val converter: SchedulerProvider,
    @JvmField val stateProcessor: PublishProcessor<ResultState>
) : PageKeyedDataSource<Int, OperationOrder>() {

    companion object {
        private const val LOAD_SIZE = 20
    }

    interface Factory {
        fun create(stateProcessor: PublishProcessor<ResultState>): OrdersDataSource
    }

    /**
     * Holds every request subscription; they are disposed when the source is invalidated.
     */
    internal val disposables = CompositeDisposable()

    init {
        // After invalidation this source is finished, so disposing here drops pending requests and
        // their callbacks never reach it. A disposed CompositeDisposable also disposes anything
        // added to it later.
        addInvalidatedCallback { disposables.dispose() }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OperationOrder>
    ) {
        val activeStatuses = OrderInfo.Status.values().filter { it.isActiveStatus() }
        // Active orders are not paged: they come from one request of up to 100 from page 1, and
        // loadAfter never asks for them again.
        val activeSingle = api.getOrders(1, 100, activeStatuses)

        val allOtherStatuses = OrderInfo.Status.values().filterNot { it.isActiveStatus() }
        val othersSingle = api.getOrders(1, LOAD_SIZE, allOtherStatuses)

        // The first page holds the active orders together with the first page of all other orders
        val zipped = Single.zip(
            activeSingle,
            othersSingle,
            CombineFunction.ORDERS_MERGER
        )
        // On error the callback is never called, so only stateProcessor reports the failure. On
        // success the previous key is null because nothing comes before this page, and the next
        // key is 2 because page 1 of the non-active statuses was already fetched here.
        zipped
            .map { it.toInitialOrders() }
            .subscribeOn(converter.getIoScheduler())
            .observeOn(converter.getMainScheduler())
            .subscribeBy(
                onSuccess = {
                    stateProcessor.onNext(ResultState.Success(it.size))
                    callback.onResult(it, null, 2)
                },
                onError = {
                    stateProcessor.onNext(ResultState.Failure(it))
                    Timber.e(it, "Error while fetching initial orders")
                }
            )
            .let(disposables::add)
    }

    // Pages are only appended after the initial one
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OperationOrder>
    ) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OperationOrder>) {
        val key = params.key
        val statuses = OrderInfo.Status.values().filterNot { it.isActiveStatus() }
        // Key k requests page k of the non-active statuses and passes k+1 on as the next key, so
        // key 2 leads to 3. Unlike loadInitial it sets no subscribeOn. Results are observed on the
        // Android main thread.
        api.getOrders(key, LOAD_SIZE, statuses)
            .map { it.toOperationOrders() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    stateProcessor.onNext(ResultState.Success(it.size))
                    callback.onResult(it, params.key + 1)
                },
                onError = {
                    stateProcessor.onNext(ResultState.Failure(it))
                    Timber.e(it, "Error while fetching orders")
                }
            ).let(disposables::add)
    }
}

/** The fetched orders as the list rows show them. */
private fun List<Order>.toOperationOrders(): List<OperationOrder> = map { ImageUtils.toOperationOrder(it) }

/** The first page: the active orders followed by the first page of the others (ORDERS_MERGER's list). */
@Suppress("UNCHECKED_CAST")
private fun Any.toInitialOrders(): List<OperationOrder> = (this as List<Order>).toOperationOrders()
