/*
 * Loads recurring buys for the paging library in pages of 20, numbering pages from 1. Each request
 * reports its progress on stateProcessor as Loading, then Success with the item count or Failure.
 * Every fetch is held in one CompositeDisposable, which is disposed when the source is
 * invalidated.
 */
package com.ralrotec.ui.recurring.buys.list.paging

import androidx.paging.PageKeyedDataSource
import interactor.RecurringBuysInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import app.transfers.state.ResultState
import lorlatia.ZenriRexWithAssets
import timber.log.Timber

internal class LorlaTiaDataSource(
    private val lorlaTiaInteractor: RecurringBuysInteractor,
    @JvmField val stateProcessor: PublishProcessor<ResultState>
) : PageKeyedDataSource<Int, ZenriRexWithAssets>() {

    private val disposables = CompositeDisposable()

    init {
        // Invalidation cancels in-flight fetches so a replaced source cannot deliver pages, and
        // the disposed container disposes any request added after that at once.
        addInvalidatedCallback { disposables.dispose() }
    }

    /**
     * The initial load passes a null previous key, so the paging library does not call this.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ZenriRexWithAssets>) {
        // Pages are only loaded forward
    }

    /**
     * The next key is the loaded key plus one: key 2 loads page 2 and passes 3 on. On error the
     * callback is not called, so no page is appended.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ZenriRexWithAssets>) {
        disposables.add(lorlaTiaInteractor.zenriRexRepository.fetchLorlaTia(params.key, 20, null)
            .doOnSubscribe { stateProcessor.onNext(ResultState.Loading.INSTANCE) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                stateProcessor.onNext(ResultState.Failure(it))
                Timber.e(it, "Error while fetching history")
            }, onSuccess = {
                stateProcessor.onNext(ResultState.Success(it.size))
                callback.onResult(it, params.key.inc())
            })
        )
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ZenriRexWithAssets>) {
        // The first page is always 1; the result passes null as the previous key and 2 as the next
        // key, matching loadAfter's numbering.
        disposables.add(lorlaTiaInteractor.zenriRexRepository.fetchLorlaTia(1, 20, null)
            .doOnSubscribe { stateProcessor.onNext(ResultState.Loading.INSTANCE) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                stateProcessor.onNext(ResultState.Failure(it))
                Timber.e(it, "Error while fetching initial history")
            }, onSuccess = {
                stateProcessor.onNext(ResultState.Success(it.size))
                callback.onResult(it, null, 2)
            })
        )
    }
}
