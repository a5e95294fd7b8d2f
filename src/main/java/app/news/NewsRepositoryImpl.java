/*
 * Serves paged news per tab from an in-memory cache backed by the network API. fetchNews defers a
 * cache snapshot (PageCallable) until subscription. PageLoadSwitch then either answers from that
 * snapshot or calls requestPage, whose follow-ups call fetchNews again. requestPage fetches one
 * API page and maps it through CampaignFetchMapper and then ResultMapper. Tabs come straight from
 * the injected NewsTabsSource.
 */
package app.news;

import com.ralrotec.data.network.data.News;
import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.SortOrder;
import com.ralrotec.data.network.data.SortOrderKt;

import app.network.api.NewsApi;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.inappmessaging.CampaignFetchMapper;
import app.inappmessaging.ResultMapper;
import app.news2.NewsAssets;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

public final class NewsRepositoryImpl implements NewsRepository {
    public final Provider<NewsApi> apiProvider;
    /**
     * Keyed by tab; read by PageCallable and printed in PageLoadSwitch's error. Because it is a
     * ConcurrentHashMap, a null tab cannot be a key.
     */
    public final Map<NewsAssets, EntryValue> pageCache;
    public final NewsTabsSource tabsSource;

    public NewsRepositoryImpl(Provider<NewsApi> apiProvider, NewsTabsSource newsTabsSource) {
        this.apiProvider = apiProvider;
        this.tabsSource = newsTabsSource;
        this.pageCache = new ConcurrentHashMap<>();
    }

    @Override
    public Single<PaginationResponse<News>> fetchNews(NewsAssets newsAssets, int page, int limit, boolean force) {
        Intrinsics.checkNotNullParameter(newsAssets, "newsAssets");

        PageCallable pageCallable = new PageCallable(this, newsAssets, page, limit);

        // Wrapping the callable delays the cache read until subscription, so each subscriber sees
        // the cache as it is at that moment.
        SingleFromCallable cortegeObservable = new SingleFromCallable<>(pageCallable);

        return cortegeObservable.flatMap(new PageLoadSwitch(force, this, page, limit));
    }

    @Override
    public Single<List<NewsAssets>> loadTabs() {
        return this.tabsSource.loadTabs();
    }

    public final Single<Unit> requestPage(NewsAssets newsAssets, int page, int limit, List<News> allItems) {
        // The API is taken from the provider at each request rather than held in a field.
        NewsApi newsApi = this.apiProvider.get();

        // Top tabs sort by TOP, and All and Default tabs by LATEST. Any other NewsAssets type
        // throws here, before any Single exists.
        SortOrder order;
        if (newsAssets instanceof NewsAssets.TopNewsAssets) {
            order = SortOrder.TOP;
        } else {
            if (newsAssets instanceof NewsAssets.AllNewsAssets ||
                    newsAssets instanceof NewsAssets.DefaultNewsAssets) {
                order = SortOrder.LATEST;
            } else
                throw new NoWhenBranchMatchedException();
        }
        Single newsResp =
                newsApi.getNews(SortOrderKt.toDTO(order), page, limit, newsAssets.primaryAssets());

        // allItems is the cached list passed in; PageLoadSwitch passes an empty list for first
        // loads and forced reloads.
        CampaignFetchMapper mapNewsResp = new CampaignFetchMapper(allItems, 5);
        Objects.requireNonNull(newsResp);
        SingleMap nextSingle = new SingleMap<>(newsResp, mapNewsResp);

        ResultMapper cacheWriter = new ResultMapper(this, newsAssets, 1);
        return new SingleMap<>(nextSingle, cacheWriter);
    }
}
