/*
 * Feeds a paged news list forward, one page at a time. loadInitial asks the view model's
 * repository for page 1 of its feed, 20 items at a time, and maps the response with
 * ResponseMapper. loadAfter then fetches each following page with fetchPage until it reaches a key
 * marked last. Each load posts progress to stateProcessor: Loading or Idle first, then Success
 * with the item count or Failure with the error. The refresh flag goes to the first request only
 * and is cleared once that page succeeds.
 */
package com.ralrotec.ui.news.ui.paging

import androidx.paging.PageKeyedDataSource
import com.ralrotec.rx.Disposer
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.news.NewsViewModel
import app.news.ResponseMapper
import app.news2.TopNewsItem
import app.news.paging.NewsKey
import rx.events.DisposableRegistry
import app.transfers.state.ResultState

/**
 * Acts as a Disposer by delegating to the given disposer, which defaults to a new
 * DisposableRegistry, and is also a Disposable itself.
 */
class NewsDataSource(
    private val newsInteractor: NewsViewModel,
    val stateProcessor: PublishRelay<ResultState>,
    var refresh: Boolean,
    private val disposer: Disposer = DisposableRegistry()
) : PageKeyedDataSource<NewsKey, TopNewsItem>(), Disposer by disposer, Disposable {
    /**
     * Only dispose sets this flag, and isDisposed reads only this flag, not the delegate.
     */
    private var disposed = false

    /** The form the Java factory calls: a null disposer (defaults bit 8) takes the default one. */
    constructor(newsInteractor: NewsViewModel, stateProcessor: PublishRelay<ResultState>, refresh: Boolean, disposer: Disposer?, defaultsMask: Int) :
        this(newsInteractor, stateProcessor, refresh, if (disposer == null || defaultsMask and 8 != 0) DisposableRegistry() else disposer)

    override fun dispose() {
        disposer.dispose()
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed

    /**
     * loadInitial passes null as the previous key, so the paging library has no earlier page to
     * request here.
     */
    override fun loadBefore(params: LoadParams<NewsKey>, callback: LoadCallback<NewsKey, TopNewsItem>) {
        /*Nothing to do here*/
    }

    override fun loadAfter(
        params: LoadParams<NewsKey>,
        callback: LoadCallback<NewsKey, TopNewsItem>
    ) {
        // A key flagged last ends paging: it returns an empty list with the same key and makes no
        // fetch.
        if (params.key.isLast) {
            callback.onResult(listOf(), params.key)
            return
        }
        // Later pages publish Idle here, not the Loading that loadInitial publishes.
        stateProcessor.accept(ResultState.Idle.INSTANCE)
        // The next key comes from the response: page 3 with isLast false gives NewsKey(4, false).
        // Items reach the callback on the main thread before Success reports their count.
        val disposable: Disposable =
            newsInteractor
                .fetchPage(params.key.page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    stateProcessor.accept(ResultState.Failure(it))
                    Timber.e(it, "Error while fetching news")
                }, onSuccess = {
                    callback.onResult(it.topNews, NewsKey(it.page + 1, it.isLast))
                    stateProcessor.accept(ResultState.Success(it.topNews.size))
                })
        removeDisposable(disposable)
    }

    override fun loadInitial(
        params: LoadInitialParams<NewsKey>,
        callback: LoadInitialCallback<NewsKey, TopNewsItem>
    ) {
        stateProcessor.accept(ResultState.Loading.INSTANCE)
        // Asks for page 1 with a page size of 20, and forwards refresh so a forced refresh applies
        // only to this first request.
        val firstPage = newsInteractor.repository.loadNews(
            newsInteractor.feed,
            1,
            20,
            refresh)
        // refresh is cleared only on success, so after a failure it keeps the value it was given.
        // For example, page 1 with isLast true gives next key NewsKey(2, true), and loadAfter then
        // stops.
        val disposable = SingleMap(firstPage, ResponseMapper(newsInteractor, 1))
            .subscribeBy(onError = {
                stateProcessor.accept(ResultState.Failure(it))
                Timber.e(it, "Error while fetching initial news")
            }, onSuccess = {
                refresh = false
                callback.onResult(it.topNews, null, NewsKey(it.page + 1, it.isLast))
                stateProcessor.accept(ResultState.Success(it.topNews.size))
            })
        removeDisposable(disposable)
    }
}
