/*
 * Picks the source of a page from the Cortege snapshot. A forced call reloads the tab from the
 * network, and a tab with no cache entry is requested from the network. A cached tab is either
 * topped up with the next network page or answered directly with a response built from cached
 * items. Every network branch ends by calling fetchNews again with force false, so the final page
 * comes from a later cache snapshot.
 */
package app.news;

import com.ralrotec.data.network.data.News;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

import app.mapping.CallbackHandler;
import app.news2.NewsAssets;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import paging.PaginationHelper;

public final class PageLoadSwitch implements Function {
    public final boolean force;
    public final NewsRepositoryImpl repository;
    public final int page;
    public final int limit;

    public PageLoadSwitch(boolean force, NewsRepositoryImpl newsRepositoryImpl, int page, int limit) {
        this.force = force;
        this.repository = newsRepositoryImpl;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final Object apply(Object obj) {
        boolean force = this.force;
        NewsRepositoryImpl newsRepositoryImpl = this.repository;
        int page = this.page;
        int limit = this.limit;

        Cortege cortege = (Cortege) obj;
        Intrinsics.checkNotNullParameter(newsRepositoryImpl, "this$0");
        Intrinsics.checkNotNullParameter(cortege, "$dstr$newsAssets$entryValueByKey$allItems$existPages$queryItems");

        NewsAssets newsAssets = cortege.newsAssets;
        EntryValue entryValue = cortege.entryValueByKey;

        List<News> allItems = cortege.allItems;
        int existPages = cortege.existPages;
        List<News> queryItems = cortege.queryItems;

        Single fetchNewsObservable;

        if (force) {

            // Reload from the network, then read the requested page back from the cache
            fetchNewsObservable = newsRepositoryImpl.requestPage(newsAssets, page, limit, EmptyList.INSTANCE)
                    .doOnSubscribe(new CallbackHandler(newsRepositoryImpl, 11))
                    .flatMap(new RefetchAfterResult(newsRepositoryImpl, newsAssets, page, limit));

        } else if (entryValue == null) { // nothing cached for this tab yet
            // This branch and the forced reload both pass an empty list as allItems to
            // requestPage.
            Single requestPage = newsRepositoryImpl.requestPage(newsAssets, page, limit, EmptyList.INSTANCE);

            fetchNewsObservable = requestPage.flatMap(new FetchAfterEmpty(newsRepositoryImpl, newsAssets, page, limit));

        } else {
            if (!force && queryItems.size() < limit && allItems.size() < entryValue.total) { // cache ends before the page, more on the server

                // Example: 45 cached, total 100, page 3, limit 20. queryItems has 5, so network
                // page existPages + 1 = 3 is requested along with the cached list, and then the
                // original page is read again. Because existPages rounds down, the requested
                // network page overlaps the last partial cached page.
                fetchNewsObservable =
                        newsRepositoryImpl.requestPage(newsAssets, existPages + 1, limit, allItems)
                                .flatMap(new FetchAfterSnapshot(newsRepositoryImpl, newsAssets, page, limit));

            } else if (!force && queryItems.size() < limit && allItems.size() >= entryValue.total) { // everything is cached
                // The total here is the cached count: with 45 of 45 cached, page 3 gives a
                // response of 5 items with total 45.
                fetchNewsObservable = new SingleJust<>(PaginationHelper.buildResponse(queryItems, allItems.size(), page, limit));

            } else if (!force && queryItems.size() == limit) { // full page served from cache
                // Uses the entry's total rather than the cached count.
                fetchNewsObservable = new SingleJust<>(PaginationHelper.buildResponse(queryItems, entryValue.total, page, limit));

            } else {
                // Any other combination fails the Single, with the tab, page, limit, force and all
                // cache entries in the message.
                IllegalStateException e = new IllegalStateException("newsAssets =" + newsAssets + ", page = " + page + ", limit = " + limit + ", force = " + force + ", newsMap.entries = " + newsRepositoryImpl.pageCache.entrySet());
                fetchNewsObservable = new SingleError<>(Functions.justCallable(e));
            }
        }

        return fetchNewsObservable;
    }
}
