/*
 * Supplies the list of news tabs as a Single; NewsTabsLoader implements it.
 */
package app.news;

import app.news2.NewsAssets;

import io.reactivex.Single;

import java.util.List;

public interface NewsTabsSource {
    Single<List<NewsAssets>> loadTabs();
}
