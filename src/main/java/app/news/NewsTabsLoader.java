/*
 * Builds the news tab list once, in the constructor, from the string array resource newsTabs, and
 * returns that same list on every loadTabs call. Each entry becomes a tab whose type is picked by
 * comparing it with the news_all and news_top strings. The list keeps the resource order and holds
 * one tab per entry.
 */
package app.news;

import android.content.Context;

import com.ralrotec.R;

import app.news2.NewsAssets;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsTabsLoader implements NewsTabsSource {
    public final List<NewsAssets> tabs;

    public NewsTabsLoader(Context context) {
        String[] resources = context.getResources().getStringArray(R.array.newsTabs);
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources.getStringArray(R.array.newsTabs)");
        ArrayList<NewsAssets> arrayList = new ArrayList<>(resources.length);
        String[] strings = resources;
        int length = strings.length;
        for (int i = 0; i < length; i++) {
            String element = strings[i];

            // Exact string match: the value equal to news_all becomes AllNewsAssets and the one
            // equal to news_top becomes TopNewsAssets. Every other value becomes a
            // DefaultNewsAssets, which NewsRepositoryImpl sorts by LATEST like All.
            if (Intrinsics.areEqual(element, context.getString(R.string.news_all))) {
                Intrinsics.checkNotNullExpressionValue(element, "value");
                NewsAssets.AllNewsAssets allNewsAssets = new NewsAssets.AllNewsAssets(element);
                arrayList.add(allNewsAssets);

            } else if (Intrinsics.areEqual(element, context.getString(R.string.news_top))) {
                Intrinsics.checkNotNullExpressionValue(element, "value");
                NewsAssets.TopNewsAssets topNewsAssets = new NewsAssets.TopNewsAssets(element);
                arrayList.add(topNewsAssets);

            } else {
                Intrinsics.checkNotNullExpressionValue(element, "value");
                NewsAssets.DefaultNewsAssets defaultNewsAssets = new NewsAssets.DefaultNewsAssets(element);
                arrayList.add(defaultNewsAssets);
            }
        }
        this.tabs = arrayList;
    }

    @Override
    public Single<List<NewsAssets>> loadTabs() {
        return Single.just(this.tabs);
    }
}
