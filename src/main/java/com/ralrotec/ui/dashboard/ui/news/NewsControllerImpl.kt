/*
 * Drives a news list UI. On construction it subscribes to the view model's result relay, then
 * starts the news fetch and copies each delivered list into a ViewState flow. The Rx subscription
 * goes through the delegated Disposer, so that disposer controls its lifetime. Taps become
 * analytics events followed by navigation. refresh opens the news screen rather than reloading
 * data.
 */
package com.ralrotec.ui.dashboard.ui.news

import io.reactivex.Observable
import com.ralrotec.data.analytics.AnalyticsModule
import app.asset.NewsItem
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.rx.Disposer
import com.ralrotec.ui.news.NewsScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.news3.NewsContract
import app.news3.NewsViewModel

class NewsControllerImpl(
    private val analyticsModule: AnalyticsModule,
    newsViewModel: NewsViewModel,
    private val navigationActionDelegate: NavigationDispatcher,
    disposer: Disposer) : NewsContract,  Disposer by disposer {
    private val state = MutableStateFlow<NewsContract.ViewState>(NewsContract.ViewState.Empty.INSTANCE)
    override fun getState(): StateFlow<NewsContract.ViewState> {
        return state
    }


    private var articles : List<NewsItem>? = null
    init {
        // The listener is attached before the fetch is started below. Each list is kept in
        // articles and shown. Any error switches the state to Refreshing.
        subscribeWithCallbacks(
            newsViewModel.resultRelay,
            onNext = {
                this.articles = it
                state.value = NewsContract.ViewState.ShowNews(it)
             },
            onError = { state.value = NewsContract.ViewState.Refreshing.INSTANCE}
        )
        newsViewModel.subscribe(newsViewModel.newsRepository.getNews(), newsViewModel.resultRelay)
        state.value = NewsContract.ViewState.Empty.INSTANCE
    }

    override fun refresh() {
        analyticsModule.trackTap(
            R.string.market_tapped_top_news,
            R.string.market_page_title,
            null,
            null
        )
        navigationActionDelegate.navigate(NavigationEvent.ScreenNavigation(NewsScreen))
    }

    override fun onNewsItemClicked(newsItem: NewsItem) {
        val dimens = HashMap<AnalyticsDimension, String>()
        newsItem.title?.let { dimens[AnalyticsDimension.NEWSARTICLETITLE] = it }
        newsItem.link?.let { dimens[AnalyticsDimension.NEWSARTICLEURL] = it }
        newsItem.source?.let { dimens[AnalyticsDimension.NEWSARTICLESOURCE] = it }
        // The item id is always recorded. Title, link and source are recorded only when they are
        // non-null.
        dimens[AnalyticsDimension.NEWSARTICLEGUID] = newsItem.itemId
        analyticsModule.trackTap(
            R.string.market_tapped_news_article,
            R.string.market_page_title,
            null,
            dimens
        )
        // An item without a link is still tracked but opens nothing.
        newsItem.link?.let {
            navigationActionDelegate.navigate(NavigationEvent.OpenUrl(it))
        }
    }

}
