/*
 * Fetches news from the API and turns the returned page into NewsItem objects.
 */
package app.dashboard.stats;

import app.network.api.NewsApi;
import io.reactivex.Single;
import result.ResponseMapper;

import java.util.List;

import app.asset.NewsItem;

public final class NewsRepositoryImpl implements NewsRepository {

    public final NewsApi api;

    public NewsRepositoryImpl(NewsApi api) {
        this.api = api;
    }

    @Override
    public Single<List<NewsItem>> getNews() {
        // Errors are turned into a value by ResponseMapper.EMPTY_PAGE_MAPPER before NEWS_MAPPER
        // runs, so a failed request still reaches the mapping step.
        return api.getNews(null,
                        null,
                        25,
                        null)
                .onErrorReturn(ResponseMapper.EMPTY_PAGE_MAPPER)
                .map(ResultMapper.NEWS_MAPPER);
    }

}
