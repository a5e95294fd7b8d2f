package app.news;

import app.news2.NewsAssets;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a forced reload finishes. It calls fetchNews again without force, so the requested
 * page is read from the cache instead of triggering another reload.
 */
public final class RefetchAfterResult implements Function {
    public final NewsRepositoryImpl repository;
    public final NewsAssets newsAssets;
    public final int page;
    public final int limit;

    public RefetchAfterResult(NewsRepositoryImpl repository, NewsAssets newsAssets, int page, int limit) {
        this.repository = repository;
        this.newsAssets = newsAssets;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final Object apply(Object obj) {

        NewsRepositoryImpl newsRepositoryImpl = this.repository;
        NewsAssets newsAssets = this.newsAssets;
        int page = this.page;
        int limit = this.limit;
        Unit unit = (Unit) obj;

        Intrinsics.checkNotNullParameter(newsRepositoryImpl, "this$0");
        Intrinsics.checkNotNullParameter(newsAssets, "$newsAssets");
        Intrinsics.checkNotNullParameter((Object) unit, "it");

        return newsRepositoryImpl.fetchNews(newsAssets, page, limit, false);
    }
}
