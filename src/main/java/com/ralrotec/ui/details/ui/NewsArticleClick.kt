/*
 * Handles a tap on a top news item. It hides the keyboard, asks the presenter's router to open the
 * article's link outside the app, then logs a tap carrying the currency symbol and the article's
 * title, link and source.
 */
package com.ralrotec.ui.details.ui

import app.news2.TopNewsItem
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.utils.hideKeyboard

class NewsArticleClick(private val fragment: CurrencyDetailsFragment) : (TopNewsItem) -> Unit {
    override fun invoke(newsArticle: TopNewsItem) {
        fragment.hideKeyboard()
        // If the router is null, no page opens, but the tap is still tracked below.
        fragment.presenter.router?.openExternalUrl(newsArticle.link)
        fragment.component.trackTap(
            R.string.asset_detail_tapped_news_article,
            R.string.asset_detail_page_title,
            null,
            hashMapOf(
                AnalyticsDimension.CURRENCYSYMBOL to fragment.presenter.screen.currencySign,
                AnalyticsDimension.NEWSARTICLETITLE to newsArticle.title,
                AnalyticsDimension.NEWSARTICLEURL to newsArticle.link,
                AnalyticsDimension.NEWSARTICLESOURCE to newsArticle.source,
                AnalyticsDimension.NEWSARTICLEGUID to newsArticle.link,
            )
        )
    }
}
