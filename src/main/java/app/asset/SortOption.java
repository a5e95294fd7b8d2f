/*
 * Immutable sort choice pairing a non-null StatsType with a direction flag; two options are equal
 * only when both fields match.
 */
package app.asset;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.dashboard.model.StatsType;

import kotlin.jvm.internal.Intrinsics;

public final class SortOption {
    public final StatsType statsType;
    public final boolean ascending;

    public SortOption(StatsType statsType, boolean ascending) {
        Intrinsics.checkNotNullParameter(statsType, "statsType");
        this.statsType = statsType;
        this.ascending = ascending;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SortOption)) return false;
        SortOption that = (SortOption) other;
        if (this.statsType != that.statsType) return false;
        return this.ascending == that.ascending;
    }

    @Override
    public int hashCode() {
        // Direction adds 1 or 0 after multiplying by 31, so options that differ only in direction
        // hash to adjacent values, h*31 and h*31+1.
        return this.statsType.hashCode() * 31 + (this.ascending ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.of("Sort(statsType=")
            .append(this.statsType).append(", ascending=").append(this.ascending).append(')').toString();
    }
}
