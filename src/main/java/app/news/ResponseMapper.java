/*
 * Turns a repository PaginationResponse into the TopNewsPagination that NewsViewModel.fetchPage
 * emits. Each News becomes a TopNewsItem, and the page number is taken from the response when
 * present. A last-page flag is worked out from the response's total and page.
 */
package app.news;

import com.ralrotec.data.network.data.News;
import com.ralrotec.data.network.data.PaginationData;
import com.ralrotec.data.network.data.PaginationResponse;

import java.util.ArrayList;
import java.util.List;

import app.news2.TopNewsItem;
import app.news2.TopNewsPagination;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper implements Function<Object, TopNewsPagination> {
    public final NewsViewModel viewModel;
    public final int page;

    public ResponseMapper(NewsViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final TopNewsPagination apply(Object obj) {

        NewsViewModel viewModel = this.viewModel;
        int page = this.page;
        PaginationResponse<News> paginationResponse = (PaginationResponse) obj;

        List allItems;
        boolean isLastPage;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter((Object) paginationResponse, "it");

        Iterable iterable = (Iterable) paginationResponse.getData();

        if (iterable != null) {
            // Initial capacity is the collection's size, or 10 if the data is not a collection.
            // Missing data later becomes an empty list rather than null.
            List<TopNewsItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (News news : (Iterable<News>) iterable) {
                TopNewsItem topNewsItem = new TopNewsItem(news.getAssets(), news.getGuid(), news.getTitle(),
                        news.getDescription(), news.getSource().getName(), news.getPubDate());
                arrayList.add(topNewsItem);
            }
            allItems = arrayList;

        } else {
            allItems = null;
        }

        if (allItems == null) {
            allItems = EmptyList.INSTANCE;
        }

        // Both default to 0 when pagination or its fields are missing, which makes total greater
        // than pageLoaded * 20 false, so the page counts as last.
        int total = 0;
        int pageLoaded = 0;


        PaginationData paginationData = paginationResponse.getPagination();
        if (paginationData != null) {
            Integer totalValue = paginationData.getTotal();

            if (totalValue != null) {
                total = totalValue;
            }
        }

        PaginationData paginationData2 = paginationResponse.getPagination();
        if (paginationData2 != null) {
            Integer currentPage = paginationData2.getPage();

            if (currentPage != null) {
                pageLoaded = currentPage;
            }
        }

        // Matches the limit of 20 that NewsViewModel.fetchPage passes. Example: total 45 on page 2
        // gives 45 > 40, not last; on page 3, 45 > 60 fails, so it is last.
        int pageCapacity = 20;

        // Last page when everything up to the loaded page covers the total, or no data came back
        if (total > pageLoaded * pageCapacity && paginationResponse.getData() != null) {
            isLastPage = false;
        } else {
            isLastPage = true;
        }

        // The constructor's page is only a fallback for when the response carries no page number.
        PaginationData paginationData3 = paginationResponse.getPagination();
        if (paginationData3 != null) {
            Integer responsePage = paginationData3.getPage();
            if (responsePage != null) {
                page = responsePage;
            }
        }

        return new TopNewsPagination(allItems, page, isLastPage);
    }
}
