/*
 * Paging factory that builds news data sources and keeps only the latest one alive. Each create
 * call disposes the previous source, then gives the new one the shared view model, the shared
 * result relay and the pending refresh flag.
 */
package app.news.paging;

import com.ralrotec.ui.news.ui.paging.NewsDataSource;
import com.jakewharton.rxrelay2.PublishRelay;

import app.news.NewsViewModel;
import androidx.paging.DataSource;
import app.transfers.state.ResultState;
import app.news2.TopNewsItem;

public final class NewsDataSourceFactory extends DataSource.Factory<NewsKey, TopNewsItem> {
    public final NewsViewModel api;
    public NewsDataSource dataSource;
    public boolean refreshNeeded;
    public final PublishRelay<ResultState> relay;

    public NewsDataSourceFactory(NewsViewModel newsViewModel, PublishRelay<ResultState> publishRelay) {
        this.api = newsViewModel;
        this.relay = publishRelay;
    }

    @Override // paging.DataSource.Factory
    public DataSource<NewsKey, TopNewsItem> create() {
        NewsDataSource newsDataSource = this.dataSource;
        if (newsDataSource != null) {
            newsDataSource.dispose();
        }
        NewsDataSource createdSource = new NewsDataSource(this.api, this.relay, this.refreshNeeded, null, 8);
        this.dataSource = createdSource;
        // Clearing the flag after use means a true refreshNeeded reaches only the next source
        // created. Sources made by later invalidations start with false.
        this.refreshNeeded = false;
        return createdSource;
    }
}
