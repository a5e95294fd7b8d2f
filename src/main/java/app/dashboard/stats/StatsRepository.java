/*
 * Declares the dashboard stats source: setSort takes a PeriodFilter, setFilter a SortOption, and
 * getItems streams DashboardState values.
 */
package app.dashboard.stats;

import app.asset.DashboardState;
import app.asset.PeriodFilter;
import app.asset.SortOption;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface StatsRepository {

    void setSort(PeriodFilter periodFilter);

    void setFilter(SortOption filter);

    boolean isLoaded();

    Completable getDetailState();

    Completable getSummaryState();

    Observable<DashboardState> getItems();

}
