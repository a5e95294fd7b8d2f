/*
 * Immutable dashboard state pairing the chosen period filter and an optional sort option with the
 * list of available period filters and the asset details shown. copy$default builds a new state:
 * for each field whose mask bit is set it takes the value from an existing state, and for the rest
 * it uses its own arguments, then passes them through the constructor. equals, hashCode and
 * toString give value semantics over all four fields. getSelection exposes the sort option through
 * StatsSource.
 */
package app.asset;

import app.camera.support.StringBuilders;

import app.camera.support.HashHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import stats.StatsSource;

public final class DashboardState implements StatsSource {
    public final List<AssetDetails> assets;
    public final List<PeriodFilter> periodFilters;
    public final PeriodFilter selectedFilter;
    public final SortOption selectedSort;

    public DashboardState(PeriodFilter periodFilter, SortOption sortOption, List<PeriodFilter> list, List<AssetDetails> assets) {
        Intrinsics.checkNotNullParameter(periodFilter, "selectedFilter");
        Intrinsics.checkNotNullParameter(list, "periodFilters");
        this.selectedFilter = periodFilter;
        // No null check covers selectedSort, and equals and hashCode both treat a null sort as a
        // valid value.
        this.selectedSort = sortOption;
        this.periodFilters = list;
        this.assets = assets;
    }

    // Bits of mask mark which fields are taken from dashboardState.
    public static DashboardState copy$default(DashboardState dashboardState, PeriodFilter periodFilter, SortOption sortOption, List<PeriodFilter> list, List<AssetDetails> assets, int mask) {
        // Bit 1 is the filter, 2 the sort, 4 the filter list and 8 the assets; for example mask 13
        // (1+4+8) keeps only the caller's sortOption and copies the other three.
        if ((mask & 1) != 0) {
            periodFilter = dashboardState.selectedFilter;
        }
        if ((mask & 2) != 0) {
            sortOption = dashboardState.selectedSort;
        }
        if ((mask & 4) != 0) {
            list = dashboardState.periodFilters;
        }
        if ((mask & 8) != 0) {
            assets = dashboardState.assets;
        }
        // These checks run after the substitution, so a null argument is accepted whenever its bit
        // is set, because the field is then copied instead.
        Intrinsics.checkNotNullParameter(periodFilter, "selectedFilter");
        Intrinsics.checkNotNullParameter(list, "periodFilters");
        Intrinsics.checkNotNullParameter(assets, "assets");
        return new DashboardState(periodFilter, sortOption, list, assets);
    }

    @Override
    public SortOption getSelection() {
        return this.selectedSort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardState)) {
            return false;
        }
        DashboardState dashboardState = (DashboardState) obj;
        // areEqual tolerates nulls on either side, so two states that both have no sort option
        // still compare equal.
        if (Intrinsics.areEqual((Object) this.selectedFilter, (Object) dashboardState.selectedFilter) && Intrinsics.areEqual((Object) this.selectedSort, (Object) dashboardState.selectedSort) && Intrinsics.areEqual((Object) this.periodFilters, (Object) dashboardState.periodFilters) && Intrinsics.areEqual((Object) this.assets, (Object) dashboardState.assets)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes selectedFilter by its hours, while equals uses PeriodFilter equality. Filters that
        // compare equal share their hours, so equal states hash alike.
        int hashCode = this.selectedFilter.hours * 31;
        SortOption sortOption = this.selectedSort;
        // The filter's hours times 31, plus the sort's hash or 0 when it is null, is multiplied by
        // 31 and folded with periodFilters by HashHelper; the assets hash is added last.
        return this.assets.hashCode() + HashHelper.hash(this.periodFilters, (hashCode + (sortOption == null ? 0 : sortOption.hashCode())) * 31, 31);
    }

    @Override
    public String toString() {
        // The text lists the four fields in constructor order, for example
        // "Dashboard(selectedFilter=…, selectedSort=null, periodFilters=[…], assets=[…])".
        StringBuilder builder = StringBuilders.create("Dashboard(selectedFilter=");
        builder.append(this.selectedFilter);
        builder.append(", selectedSort=");
        builder.append(this.selectedSort);
        builder.append(", periodFilters=");
        builder.append(this.periodFilters);
        builder.append(", assets=");
        return builder.append(this.assets).append(')').toString();
    }
}
