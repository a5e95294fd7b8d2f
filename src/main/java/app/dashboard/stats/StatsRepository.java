package app.dashboard.stats;

import app.asset.DashboardState;
import app.asset.PeriodFilter;
import app.asset.SortOption;
import hz.a_2;
import hz.m_2;

/**
 * Exposes the dashboard stats state and takes the period and sort choices that shape it.
 */
public interface StatsRepository {

    void setSort(PeriodFilter periodFilter);

    void setFilter(SortOption filter);

    boolean isLoaded();

    a_2 getDetailState();

    a_2 getSummaryState();

    m_2<DashboardState> getItems();

}
