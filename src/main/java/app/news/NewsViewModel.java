package app.news;

import com.ralrotec.data.network.data.News;
import com.ralrotec.data.network.data.PaginationResponse;

import com.jakewharton.rxrelay2.PublishRelay;

import app.news2.NewsAssets;
import app.rx.ClearableDisposer;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import result.Result2;

import java.util.List;
import java.util.Objects;

public final class NewsViewModel extends ClearableDisposer {

    public final NewsRepository repository;
    public NewsAssets currentTab;
    public final PublishRelay<Result2<List<NewsAssets>>> results;

    public NewsViewModel(NewsRepository repository) {
        super(null, 1);
        this.repository = repository;
        // The initial tab is a top-news tab with an empty label. Fetches use whichever tab is set
        // at the moment fetchPage runs.
        this.currentTab = new NewsAssets.TopNewsAssets("");
        this.results = PublishRelay.create();
    }

    // Default-argument bridge: bit 0 of mask defaults page to 1, bit 1 defaults isFirstPage to false
    public static Single fetchPage(NewsViewModel newsViewModel, int page, boolean isFirstPage, int mask) {

        if ((mask & 1) != 0) {
            page = 1;
        }
        if ((mask & 2) != 0) {
            isFirstPage = false;
        }

        // 20 is the page size, and it must match ResponseMapper's page capacity for the last-page
        // check.
        Single<PaginationResponse<News>> newsObservable = newsViewModel.repository.fetchNews(newsViewModel.currentTab, page, 20, isFirstPage);

        // The requested page is the fallback for responses that carry no page number.
        ResponseMapper mapper = new ResponseMapper(newsViewModel, page);
        Objects.requireNonNull(newsObservable);

        return new SingleMap<>(newsObservable, mapper);
    }

    /** A later page of the current tab (the paging source's call): the page's items, number and last-page flag. */
    @SuppressWarnings("unchecked")
    public Single<app.news2.TopNewsPagination> fetchPage(int page) {
        return (Single<app.news2.TopNewsPagination>) fetchPage(this, page, false, 2);
    }

    /** The tab whose news is loaded (the paging source names it feed). */
    public NewsAssets getFeed() {
        return currentTab;
    }

    /** Loads source into relay (Loading, then Success or Failure), kept until this view model is disposed. */
    public <T> void loadInto(Single<T> source, com.jakewharton.rxrelay2.Relay<Result2<T>> relay) {
        subscribe(source, relay);
    }
}
