/*
 * Supplies the news list as a single asynchronous RxJava result.
 */
package app.dashboard.stats;

import app.asset.NewsItem;
import io.reactivex.Single;

import java.util.List;

public interface NewsRepository {

    Single<List<NewsItem>> getNews();

}
