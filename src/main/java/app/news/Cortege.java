/*
 * Immutable snapshot that PageCallable builds from the page cache for one fetch and PageLoadSwitch
 * unpacks to choose where the page comes from. It pairs the tab with its cache entry, the full
 * cached list, the number of whole pages that list holds and the slice for the requested page.
 * equals, hashCode and toString cover all five fields.
 */
package app.news;

import app.news2.NewsAssets;

import com.ralrotec.data.network.data.News;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Cortege {

    public final NewsAssets newsAssets;
    /**
     * Null when nothing is cached for the tab. equals and hashCode both accept that, while
     * hashCode calls hashCode directly on the other three object fields.
     */
    public final EntryValue entryValueByKey;
    public final List<News> allItems;
    /**
     * Cached item count divided by the limit, rounded down: 45 items at limit 20 give 2.
     */
    public final int existPages;
    public final List<News> queryItems;

    public Cortege(NewsAssets newsAssets, EntryValue entryValueByKey, List<News> allItems, int existPages, List<News> queryItems) {
        Intrinsics.checkNotNullParameter(newsAssets, "newsAssets");
        Intrinsics.checkNotNullParameter(queryItems, "queryItems");
        this.newsAssets = newsAssets;
        this.entryValueByKey = entryValueByKey;
        this.allItems = allItems;
        this.existPages = existPages;
        this.queryItems = queryItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cortege)) return false;
        Cortege cortege = (Cortege) o;
        if (!Intrinsics.areEqual(newsAssets, cortege.newsAssets)) return false;
        if (!Intrinsics.areEqual(entryValueByKey, cortege.entryValueByKey)) return false;
        if (!Intrinsics.areEqual(allItems, cortege.allItems)) return false;
        if (existPages != cortege.existPages) return false;
        return Intrinsics.areEqual(queryItems, cortege.queryItems);
    }

    @Override
    public int hashCode() {
        int result = newsAssets.hashCode();
        result = 31 * result + (entryValueByKey == null ? 0 : entryValueByKey.hashCode());
        result = 31 * result + allItems.hashCode();
        result = 31 * result + existPages;
        result = 31 * result + queryItems.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Cortege(newsAssets=" + newsAssets + ", entryValueByKey=" + entryValueByKey + ", allItems=" + allItems + ", existPages=" + existPages + ", queryItems=" + queryItems + ")";
    }
}
