/*
 * Holds the news repository and a PublishRelay of list results. A PublishRelay replays nothing, so
 * subscribers only receive results emitted after they subscribe.
 */
package app.news3;

import com.jakewharton.rxrelay2.PublishRelay;

import app.asset.NewsItem;
import app.dashboard.stats.NewsRepository;
import app.rx.ClearableDisposer;

import result.Result2;

import java.util.List;

public final class NewsViewModel extends ClearableDisposer {
    public final NewsRepository newsRepository;
    public final PublishRelay<Result2<List<NewsItem>>> resultRelay;

    public NewsViewModel(NewsRepository newsRepository) {
        super(null, 1);
        this.newsRepository = newsRepository;
        resultRelay = PublishRelay.create();
    }
}
