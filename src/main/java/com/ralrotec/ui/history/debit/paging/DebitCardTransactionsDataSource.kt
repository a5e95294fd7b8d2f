/*
 * Supplies debit card transactions page by page for a paged list. The first load fetches pending
 * and non-pending transactions concurrently and joins them, pending first; later pages carry only
 * non-pending ones. Each load reports Loading, then Success with the item count or Failure, on the
 * shared stateProcessor. All subscriptions live in one CompositeDisposable, which invalidation
 * disposes.
 */
package com.ralrotec.ui.history.debit.paging

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import com.ralrotec.ui.history.debit.DebitCardTransactionsInteractor
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import app.auth.SchedulerProvider
import app.transfers.state.ResultState

class DebitCardTransactionsDataSource(
    private val interactor: DebitCardTransactionsInteractor,
    @JvmField val stateProcessor: PublishProcessor<ResultState>,
    private val reporter: SchedulerProvider
) : PageKeyedDataSource<Int, DebitCardTransaction>() {
    private val disposables = CompositeDisposable()
    private val config = createConfig()

    init {
        // Disposing on invalidation drops in-flight requests, so their callbacks never feed
        // results into a source the pager has discarded.
        addInvalidatedCallback { disposables.dispose() }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DebitCardTransaction>
    ) {
        // Pending transactions are only fetched with the first page and placed before the others
        val networkTransaction = interactor.getTransactions(
            page = 1,
            limit = config.initialLoadSizeHint,
            statuses = DebitCardTransaction.Status.userFacingStatuses.filter { it.isPending },
        )

        // This request is limited to pageSize (20) rather than the hint. Page 2 in loadAfter uses
        // the same limit, so it starts right after these items; pending ones may fill up to 100.
        val nonPendingNetworkResult = interactor.getTransactions(
            page = 1,
            limit = config.pageSize,
            statuses = DebitCardTransaction.Status.userFacingStatuses.filterNot { it.isPending },
        )

        // zip emits only when both requests succeed, so either failure fails the whole initial
        // load. Example: 3 pending plus 20 others gives Success(23) and 23 items with next key 2;
        // the null previous key means no earlier page is requested.
        Single.zip(networkTransaction, nonPendingNetworkResult) { initial, nonPending ->
            initial + nonPending
        }
            .let { SingleDoOnSubscribe(it) { stateProcessor.onNext(ResultState.Loading.INSTANCE) } }
            .subscribeOn(reporter.getIoScheduler())
            .observeOn(reporter.getMainScheduler())
            .subscribeBy(onSuccess = {
                stateProcessor.onNext(ResultState.Success(it.size))
                callback.onResult(it, null, 2)
            }, onError = {
                stateProcessor.onNext(ResultState.Failure(it))
                Timber.e(it, "Error while fetching initial debit transactions")
            })
            .addTo(disposables)
    }

    /**
     * Nothing precedes page 1, so there is nothing to load before it.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DebitCardTransaction>
    ) = Unit

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DebitCardTransaction>
    ) {
        // Page n yields next key n + 1. On error the callback is never called, so paging does not
        // advance past this page; only Failure is published.
        interactor.getTransactions(
            page = params.key,
            limit = config.pageSize,
            statuses = DebitCardTransaction.Status.userFacingStatuses.filterNot { it.isPending },
        )
            .let { SingleDoOnSubscribe(it) { stateProcessor.onNext(ResultState.Loading.INSTANCE) } }
            .subscribeOn(reporter.getIoScheduler())
            .observeOn(reporter.getMainScheduler())
            .subscribeBy(
                onSuccess = {
                    Timber.e("Updating State Processor with Success $stateProcessor")
                    stateProcessor.onNext(ResultState.Success(it.size))
                    callback.onResult(it, params.key + 1)
                },
                onError = {
                    stateProcessor.onNext(ResultState.Failure(it))
                    Timber.e(it, "Error while fetching debit transactions")
                }
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * Placeholders are off; a prefetch distance of 20 requests the next page once the user is
         * within 20 items of the end of the list.
         */
        fun createConfig(): PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(100)
            .setPageSize(20)
            .build()
    }

    interface Factory {
        fun create(stateProcessor: PublishProcessor<ResultState>): DebitCardTransactionsDataSource
    }
}

/** The status test the page loads filter by. */
private val DebitCardTransaction.Status.isPending: Boolean get() = isPending()
