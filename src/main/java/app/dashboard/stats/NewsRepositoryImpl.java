package app.dashboard.stats;

import app.network.api.NewsApi;
import hz.s_2;
import result.ResponseMapper;

import java.util.List;

import app.asset.NewsItem;

public final class NewsRepositoryImpl implements NewsRepository {

    public final NewsApi api;

    public NewsRepositoryImpl(NewsApi api) {
        this.api = api;
    }

    @Override
    public s_2<List<NewsItem>> getNews() {
        // Requests one page of 25 items with the other parameters left null, passing it through
        // EMPTY_PAGE_MAPPER and then NEWS_MAPPER.
        return api.getNews(null,
                        null,
                        25,
                        null)
                .p(ResponseMapper.EMPTY_PAGE_MAPPER)
                .m(ResultMapper.NEWS_MAPPER);
    }

}
