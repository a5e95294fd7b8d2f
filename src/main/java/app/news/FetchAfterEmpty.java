/*
 * Follow-up step PageLoadSwitch uses when the tab has no cache entry yet. Once requestPage has
 * emitted, it discards that Unit and calls fetchNews again for the same tab, page and limit with
 * force false, so the page is answered by the cache-reading path.
 */
package app.news;

import app.news2.NewsAssets;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FetchAfterEmpty implements Function {
    public final NewsRepositoryImpl repository;
    public final NewsAssets newsAssets;
    public final int page;
    public final int limit;

    public FetchAfterEmpty(NewsRepositoryImpl repository, NewsAssets newsAssets, int page, int limit) {
        this.repository = repository;
        this.newsAssets = newsAssets;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final Object apply(Object obj) {
        NewsRepositoryImpl repository = this.repository;
        NewsAssets newsAssets = this.newsAssets;
        int page = this.page;
        int limit = this.limit;
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(newsAssets, "$newsAssets");
        // A null value here throws and fails the chain instead of refetching.
        Intrinsics.checkNotNullParameter((Object) unit, "it");

        return repository.fetchNews(newsAssets, page, limit, false);
    }
}
