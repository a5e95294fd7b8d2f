/*
 * Holds the market search state and sends analytics for it. showEmpty and onSearchHidden set a
 * state flow to open or closed; setSearchOpen logs a tap only when that state really changes.
 * openNews stores the query as the selected title and logs each new non-empty query once.
 * selectNews sets the title and, for an empty title, publishes an empty list to the news-title
 * stream. hideEmpty clears the selection. onDismiss only vibrates.
 */
package app.ui.bindings;

import kotlinx.coroutines.flow.StateFlowKt;

import app.analytics.AnalyticsModule2;
import app.ui.support.VibrationDelegate;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MarketSearchPresenter implements DashboardViewModelContract {
    /**
     * Last open state used for analytics, so repeated opens or closes are not logged twice.
     */
    public boolean searchOpen;
    public final VibrationDelegate vibrationDelegate;
    public final AnalyticsModule2 analyticsModule;
    /**
     * Exposed through isLoading(); it is true while the search is open.
     */
    public final MutableStateFlow<Boolean> searchOpenState;
    /**
     * A PublishSubject has no replay, so subscribers miss any lists pushed before they subscribed.
     */
    public final PublishSubject<List<String>> queryFlow;
    public final Observable<List<String>> newsTitles;
    /**
     * Last query sent to analytics; "" until the first non-empty query.
     */
    public String lastQuery;
    /**
     * "" means no title is selected.
     */
    public final MutableStateFlow<String> selectedTitle;

    public MarketSearchPresenter(VibrationDelegate vibrationDelegate, AnalyticsModule2 analyticsModule) {
        this.vibrationDelegate = vibrationDelegate;
        this.analyticsModule = analyticsModule;
        searchOpenState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        queryFlow = PublishSubject.create();
        // newsTitles is queryFlow as an Observable, so lists pushed to queryFlow reach
        // subscribers of getNewsTitles().
        newsTitles = queryFlow;
        lastQuery = "";
        selectedTitle = StateFlowKt.MutableStateFlow("");
    }

    @Override
    public void onSearchHidden() {
        searchOpenState.setValue(Boolean.FALSE);
        setSearchOpen(false);
    }

    // Tracks opening and closing of the search only when the state actually changes.
    public final void setSearchOpen(boolean searchOpen) {
        if (this.searchOpen != searchOpen) {
            if (searchOpen) {
                analyticsModule.trackTap(R.string.market_search_opened, R.string.market_page_title, null, null);
            } else {
                analyticsModule.trackTap(R.string.market_search_closed, R.string.market_page_title, null, null);
            }
        }
        this.searchOpen = searchOpen;
    }

    @Override
    public void onDismiss() {
        // Dismissal only gives haptic feedback; the open state is left unchanged.
        vibrationDelegate.vibrateShortly(null);
    }

    @Override
    public void showEmpty() {
        // Opens the search. This mirrors onSearchHidden.
        searchOpenState.setValue(Boolean.TRUE);
        setSearchOpen(true);
    }

    @Override
    public void hideEmpty() {
        // Writes only when a title is selected, so an empty selection is left untouched.
        if (!Objects.equals(selectedTitle.getValue(), "")) {
            selectedTitle.setValue("");
        }
    }

    @Override
    public Observable<List<String>> getNewsTitles() {
        return newsTitles;
    }

    @Override
    public StateFlow<String> getSelectedTitle() {
        return selectedTitle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void selectNews(String title) {
        // An empty title also clears the title list for subscribers by publishing an empty list.
        if (title.length() == 0) {
            queryFlow.onNext((List<String>) (List<?>) EmptyList.INSTANCE);
        }
        selectedTitle.setValue(title);
    }

    @Override
    public void openNews(String query) {
        // Nothing happens when the query already equals the selected title.
        if (!Objects.equals(selectedTitle.getValue(), query)) {
            selectedTitle.setValue(query);
            if (query.length() > 0) {
                // Example: "gold" is logged; "" then only clears the selection; "gold" again sets
                // the selection but is not logged, because it still equals lastQuery.
                if (query.length() > 0 && !Objects.equals(lastQuery, query)) {
                    lastQuery = query;
                    HashMap<AnalyticsDimension, String> dimens = new HashMap<>();
                    dimens.put(AnalyticsDimension.SEARCHQUERY, query);
                    analyticsModule.trackTap(R.string.market_search_query, R.string.market_page_title, null, dimens);
                }
            }
        }
    }

    @Override
    public StateFlow<Boolean> isLoading() {
        // Returns the search-open flow, not a separate loading state.
        return searchOpenState;
    }
}
