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

    /** fetchNews under the name the paging source calls it. */
    default Single<PaginationResponse<News>> loadNews(NewsAssets newsAssets, int page, int loadLimit, boolean isFirstPage) {
        return fetchNews(newsAssets, page, loadLimit, isFirstPage);
    }

    /** The news tabs, under the name the news page calls them. */
    default Single<List<NewsAssets>> fetchNewsAssets() {
        return loadTabs();
    }
}
