/*
 * Takes the cache snapshot for one fetchNews call. It reads the tab's pageCache entry, treats a
 * missing entry as an empty list, and cuts out the requested page as a Cortege for PageLoadSwitch.
 */
package app.news;


import kotlin.collections.CollectionsKt;
import com.ralrotec.data.network.data.News;

import java.util.List;
import java.util.concurrent.Callable;

import app.news2.NewsAssets;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PageCallable implements Callable {
    public final NewsRepositoryImpl repository;
    public final NewsAssets newsAssets;
    public final int page;
    public final int limit;

    public PageCallable(NewsRepositoryImpl repository, NewsAssets newsAssets, int page, int limit) {
        this.repository = repository;
        this.newsAssets = newsAssets;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        NewsRepositoryImpl repository = this.repository;
        NewsAssets newsAssets = this.newsAssets;
        int page = this.page;
        int limit = this.limit;

        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(newsAssets, "$newsAssets");

        EntryValue entryValue = repository.pageCache.get(newsAssets);
        List allItems = (entryValue == null ? null : entryValue.items);

        List arrayList = allItems;

        if (arrayList == null) {
            arrayList = EmptyList.INSTANCE;
        }
        // Pages are 1-based: page 3 at limit 20 skips 40 items. With 45 cached that leaves 5, so
        // existPages is 2 and pageItems holds 5, a short page.
        int offset = ((page - 1) * limit);
        List<News> dropAllItems = CollectionsKt.drop(arrayList, offset);

        // limit must be non-zero for this division, and page must be at least 1, since a negative
        // offset makes drop throw.
        int existPages = arrayList.size() / limit;

        List<News> pageItems = CollectionsKt.take(dropAllItems, limit);


        Cortege cortege = new Cortege(newsAssets, entryValue, arrayList, existPages, pageItems);

        return cortege;
    }
}
