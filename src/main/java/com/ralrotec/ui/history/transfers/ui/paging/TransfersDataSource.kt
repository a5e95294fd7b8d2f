/*
 * Pages the user's transfer history for the Paging library, twenty items per page, with page
 * numbers as keys. The first load asks for page 1 and hands back 2 as the next key. Each later
 * load asks for params.key and hands on key + 1, so pages go 1, 2, 3 and so on. Every request
 * reports Loading, then Success with the item count or Failure, on the shared stateProcessor. All
 * subscriptions sit in one CompositeDisposable that is disposed when the source is invalidated.
 */
package com.ralrotec.ui.history.transfers.ui.paging

import androidx.paging.PageKeyedDataSource
import com.ralrotec.data.network.data.Transfer
import funding2.FundingRequests
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.auth.SchedulerProvider
import app.transfers.state.ResultState
import timber.log.Timber

class TransfersDataSource(private val fundingRequests: FundingRequests,
                          @JvmField val stateProcessor: PublishProcessor<ResultState>,
                          private val schedulers: SchedulerProvider) :
    PageKeyedDataSource<Int, Transfer>() {

    /**
     * Holds every in-flight fetch and is cleared only by the invalidation callback set in init.
     */
    private val disposables = CompositeDisposable()

    init {
        // Invalidation ends this source, so disposing here drops pending fetches and keeps their
        // results from reaching a dead source's callbacks.
        addInvalidatedCallback { disposables.dispose() }
    }

    override fun loadAfter(params: LoadParams<Int>,
                           callback: LoadCallback<Int, Transfer>) {
        // The key is the page number handed on by the previous load. After the first load the key
        // is 2, and this call then hands on 3.
        fundingRequests.fetchFunding(params.key, 20)
            .doOnSubscribe { stateProcessor.onNext(ResultState.Loading.INSTANCE) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                stateProcessor.onNext(ResultState.Success(it.size))
                callback.onResult(it, params.key + 1)
            }, onError = {
                stateProcessor.onNext(ResultState.Failure(it))
                Timber.e(it, "Error while fetching history")
            }).addTo(disposables)
    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, Transfer>) {
        // The page is fixed at 1 and the size at 20, whatever params requests.
        fundingRequests.fetchFunding(1, 20)
            .doOnSubscribe { stateProcessor.onNext(ResultState.Loading.INSTANCE) }
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribeBy(onSuccess = {
                stateProcessor.onNext(ResultState.Success(it.size))
                callback.onResult(it, null, 2)
            }, onError = {
                stateProcessor.onNext(ResultState.Failure(it))
                Timber.e(it, "Error while fetching initial history")
            }).addTo(disposables)
    }

    override fun loadBefore(params: LoadParams<Int>,
                            callback: LoadCallback<Int, Transfer>) {
        // the initial load passes no previous page key, so there is nothing to load before it
    }

    /**
     * Each source is built with the processor its caller observes, so the caller can watch the
     * loading state through that stream.
     */
    interface Factory {
        fun create(stateProcessor: PublishProcessor<ResultState>): TransfersDataSource
    }
}

/** One page of the user's transfers (FundingRequests' history request: page and size only). */
@Suppress("UNCHECKED_CAST")
private fun FundingRequests.fetchFunding(page: Int, size: Int): Single<List<Transfer>> =
    FundingRequests.fetchFunding(this, page, size, null, 0) as Single<List<Transfer>>
