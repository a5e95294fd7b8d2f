/*
 * Shows a tabbed, paged news list as the view half of a presenter setup: the presenter calls the
 * show/hide and update methods, and the fragment passes taps, tab switches and pull-to-refresh
 * back to it. onViewCreated builds newsAdapter, so the adapter-based callbacks work only after it
 * runs. presenter is lateinit and must be assigned before any tab, refresh or article tap.
 * currentTab is saved to and restored from the instance-state bundle under one key, and its value
 * marks the selected tab when the tabs are built.
 */
package com.ralrotec.ui.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.list.NewsListAdapter
import app.ui.news.BaseNewsFragment
import app.databinding.SmoothListBinding
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.news.presentation.NewsPresenter
import app.news.mvp.NewsView
import extensions.addDivider
import kotlinx.android.synthetic.main.fragment_news.*
import app.transfers.state.ResultState
import app.news2.NewsAssets
import app.news2.TopNewsItem
import androidx.paging.PagedList
import app.ui.handlers.DispatchClickListener
import dashboard2.TabViewModel

class NewsFragment : BaseNewsFragment(), NewsView {

    override fun showRefreshProgress() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun showTab(index: Int) {
        tabLayout.getTabAt(index)?.let {
            if (!it.isSelected) {
                it.select()
            }
        }
    }

    override fun hideRefreshProgress() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showTotalProgress() {
        // A running pull-to-refresh keeps its own spinner, so the full-screen progress view does
        // not replace the list in that case.
        if (swipeRefreshLayout.isRefreshing) return
        totalProgress.visibility = View.VISIBLE
        swipeRefreshLayout.visibility = View.GONE
        noNews.visibility = View.GONE
    }

    override fun updateNewsAssets(newsAssets: List<NewsAssets>) {
        // Each asset becomes a tab labelled by its title at its list position, and currentTab
        // marks the selected one. The click callback gets that position back as index.
        tabLayout.setTabs(newsAssets.mapIndexed { index, item -> TabViewModel(index, item.title()) }, currentTab) { index, _ ->
            val newsAsset = newsAssets[index]
            presenter.flushAnalytics()
            val newsApi = presenter.newsApi

            // The chosen asset is stored on the news API before the data source is invalidated, so
            // the paged list reloads for the new tab.
            newsApi.currentTab = newsAsset
            presenter.view.showTab(index)
            presenter.dataSourceFactory.dataSource?.invalidate()

            // Only positions 0 to 5 send a tap event. Any later tab switches without tracking.
            when (index) {
                0 -> component.track(R.string.news_tapped_top_header_button, R.string.news_page_title, null, null)
                1 -> component.track(R.string.news_tapped_all_header_button, R.string.news_page_title, null, null)
                2 -> component.track(R.string.news_tapped_btc_header_button, R.string.news_page_title, null, null)
                3 -> component.track(R.string.news_tapped_xrp_header_button, R.string.news_page_title, null, null)
                4 -> component.track(R.string.news_tapped_eth_header_button, R.string.news_page_title, null, null)
                5 -> component.track(R.string.news_tapped_ltc_header_button, R.string.news_page_title, null, null)
            }
        }
    }

    override fun showState(state: ResultState) {
        if (state is ResultState.Success) {
            // hasMore is true when the last submitted list was empty (see showNews), so the empty
            // view appears only when that is true and a success reports a count of zero.
            noNews.visibility =
                if (newsAdapter.hasMore && state.count == 0) View.VISIBLE else View.GONE
        }
        // Update the load-state footer row after the list items
        if (newsAdapter.loadState != state) {
            // Footer visibility is computed for the old and new state before loadState is
            // overwritten, because both are needed to choose the notify call.
            val isVisible = newsAdapter.shouldShowFooter(state)
            val wasVisible = newsAdapter.shouldShowFooter(newsAdapter.loadState)
            newsAdapter.loadState = state
            // The footer position is itemCount, read after loadState is assigned. With 10 items
            // and a footer that just became visible, notifyItemInserted(10) is called.
            val itemCount = newsAdapter.itemCount
            // When the footer is hidden both before and after, no notify call is made.
            if (wasVisible && isVisible) {
                newsAdapter.notifyItemChanged(itemCount)
            } else if (wasVisible && !isVisible) {
                newsAdapter.notifyItemRemoved(itemCount)
            } else if (!wasVisible && isVisible) {
                newsAdapter.notifyItemInserted(itemCount)
            }
        }
    }

    override fun showNews(news: PagedList<TopNewsItem>) {
        // hasMore is set at once and set again in the commit callback, after the list has been
        // diffed and applied.
        newsAdapter.submitList(news) {
            newsAdapter.hasMore = news.isEmpty()
        }
        newsAdapter.hasMore = news.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        component.trackValue(R.string.news_page_title, null, null)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no view reference past the
        // view's life.
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This key must match the one read in onViewCreated.
        outState.putInt("CURRENT_TAB", currentTab)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A saved bundle gives the stored tab, or 0 if none was stored. With no bundle the value
        // falls back to initialTab.
        currentTab = bundle?.getInt("CURRENT_TAB", 0) ?: initialTab

        toolbar.setNavigationOnClickListener {
            DispatchClickListener(this, 5).onClick(it)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh only asks the presenter to clear; hideRefreshProgress stops the
            // spinner later.
            presenter.clear()
        }

        // The first callback handles an article tap: it flushes analytics, opens the link, then
        // tracks title, link and source. The trailing callback calls presenter.clear, the same
        // call pull-to-refresh makes.
        newsAdapter = NewsListAdapter({
            presenter.flushAnalytics()
            presenter.router?.openExternalUrl(it.link)
            component.track(R.string.news_tapped_news_article, R.string.news_page_title, null, hashMapOf(
                AnalyticsDimension.NEWSARTICLETITLE to it.title,
                AnalyticsDimension.NEWSARTICLEURL to it.link,
                AnalyticsDimension.NEWSARTICLEGUID to it.link,
                AnalyticsDimension.NEWSARTICLESOURCE to it.source
            ))
        }) { presenter.clear() }

        newsRecyclerView.adapter = newsAdapter
        newsRecyclerView.layoutManager = LinearLayoutManager(newsRecyclerView.context)

        newsRecyclerView.addDivider(R.drawable.list_item_divider_no_margin)
    }

    override fun hideTotalProgress() {
        totalProgress.visibility = View.GONE
        swipeRefreshLayout.visibility = View.VISIBLE
    }

    /**
     * Holds the selected tab index, starting at initialTab until onViewCreated restores it.
     */
    var currentTab = initialTab

    lateinit var newsAdapter: NewsListAdapter

    lateinit var presenter: NewsPresenter

    @JvmField var initialPresenter: NewsPresenter? = null

    var binding: SmoothListBinding? = null

    companion object {
        const val initialTab = 0
    }
}
