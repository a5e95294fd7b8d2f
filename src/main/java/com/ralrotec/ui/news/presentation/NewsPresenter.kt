/*
 * Presenter for the news screen that feeds a paged news list to the view and reports loading
 * progress, errors and results. A PublishRelay is shared with the data source factory, so page
 * loads emit ResultState values that show or hide the total and refresh spinners. Separately, it
 * subscribes the view to newsApi.results and starts a news-asset fetch into them. clear() marks
 * the factory for refresh and invalidates the current data source, which makes the paged list
 * builder emit a new list.
 */
package com.ralrotec.ui.news.presentation

import app.navigation.RouterFactory
import app.news.NewsViewModel
import app.news.mvp.NewsView
import app.news.paging.NewsDataSourceFactory
import app.transfers.state.ResultState
import com.ralrotec.ui.base.BasePresenter
import com.jakewharton.rxrelay2.PublishRelay
import errors.ExceptionMapper
import executors.TaskExecutors
import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.subscribeBy
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as UiScheduler
import io.reactivex.Observable
import util.toApplicationException

class NewsPresenter(
    val newsApi: NewsViewModel,
    private val stateMapper: ExceptionMapper,
    routerFactory: RouterFactory
) : BasePresenter<NewsView>(routerFactory) {

    var dataSourceFactory: NewsDataSourceFactory

    init {

        // This relay carries ResultState values from the data source factory to the handler below.
        // A relay never terminates, so load errors arrive as Failure values instead of ending the
        // stream.
        val liveFeed = PublishRelay.create<ResultState>()

        dataSourceFactory = NewsDataSourceFactory(newsApi, liveFeed)

        // Page size 20, prefetch distance 20, no placeholders, initial load 20, and no cap on the
        // number of loaded items.
        val config: PagedList.Config =
            Config(20, 20, false, 20, Integer.MAX_VALUE)

        liveFeed.consumeBy(onNext = { state: ResultState ->
            when (state) {
                is ResultState.Loading -> {
                    viewState.showTotalProgress()
                    viewState.showState(state)
                }
                is ResultState.Failure -> {
                    // Failure and Success both hide both spinners, so either one ends a load that
                    // was started by a Loading state or by clear().
                    viewState.showError(stateMapper.toUserError(state.error.toApplicationException()))
                    viewState.hideTotalProgress()
                    viewState.hideRefreshProgress()
                }
                is ResultState.Success -> {
                    viewState.showState(state)
                    viewState.hideTotalProgress()
                    viewState.hideRefreshProgress()

                }
                else -> viewState.showState(state)
            }
        })

        subscribeWithCallbacks(newsApi.results, onNext = viewState::updateNewsAssets)

        val key = newsApi.repository.fetchNewsAssets()
        newsApi.loadInto(key, newsApi.results)
        addDisposable(newsApi)

        val factory = dataSourceFactory
        if (factory == null) {
            throw IllegalArgumentException("DataSource.Factory must be provided")
        }
        // LATEST keeps only the newest paged list if the main thread falls behind the emissions.
        val strategy = BackpressureStrategy.LATEST
        // Lists are built (first page fetched) on the background executor; the paged list
        // notifies on the main thread.
        val fetchExecutor = TaskExecutors.background
        val fetchScheduler = ExecutorSchedulers.from(fetchExecutor)
        addDisposable(
            RxPagedListBuilder(factory, config).buildFlowable(strategy)
                .subscribeOn(fetchScheduler)
                .observeOn(UiScheduler.mainThread())
                .subscribeBy(
                    onNext = { list ->
                        viewState.showNews(list)
                    },
                    onError = { error ->
                        viewState.showError(stateMapper.toUserError(error.toApplicationException()))
                    })
        )
    }

    /**
     * The refresh spinner shown here stays visible until the relay next reports Success or
     * Failure.
     */
    fun clear(){
        flushAnalytics()
        viewState.showRefreshProgress()
        dataSourceFactory?.refreshNeeded = true
        // Invalidating the current data source makes the paged list builder request a new one from
        // the factory and emit a fresh list. If no data source exists yet, nothing is invalidated.
        dataSourceFactory?.let {
            it.dataSource?.invalidate()
        }
    }
}
