package app.news;

import com.ralrotec.data.network.data.News;
import com.ralrotec.data.network.data.PaginationResponse;

import app.news2.NewsAssets;

import io.reactivex.Single;

import java.util.List;

public interface NewsRepository {

    /**
     * Implementations treat the last flag as forcing a network reload before the cache is read.
     */
    Single<PaginationResponse<News>> fetchNews(NewsAssets newsAssets, int page, int loadLimit, boolean isFirstPage);

    Single<List<NewsAssets>> loadTabs();
}
