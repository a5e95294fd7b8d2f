/*
 * Holds one chart's data for a chosen period: line points, bar points, the PeriodFilter they were
 * built for, and a pair of line points passed in as minMaxItems. The constructor stores the lists
 * as given without copying, so a caller that mutates them afterwards changes this model's equality
 * and hash. equals and hashCode compare the lists element by element, in order.
 */
package app.dashboard.bar;

import androidx.annotation.NonNull;

import app.asset.PeriodFilter;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

//This is for Line and Bar Chart.
public final class HistoryModel {
    @NonNull
    public final List<LineDataItem> lineChartData;

    @NonNull
    public final List<BarDataItem> barChartData;

    @NonNull
    public final PeriodFilter periodFilter;

    @NonNull
    public final Pair<LineDataItem, LineDataItem> minMaxItems;

    public HistoryModel(
            @NonNull List<LineDataItem> lineChartData,
            @NonNull List<BarDataItem> barChartData,
            @NonNull PeriodFilter periodFilter,
            @NonNull Pair<LineDataItem, LineDataItem> minMaxItems) {
        this.lineChartData = lineChartData;
        this.barChartData = barChartData;
        this.periodFilter = periodFilter;
        this.minMaxItems = minMaxItems;
    }

    @Override
    public int hashCode() {
        int result = lineChartData.hashCode();
        result = 31 * result + barChartData.hashCode();
        // Mixes in periodFilter.hours instead of the filter's own hash, while equals uses the
        // filter's equals. Two equal filters must therefore share the same hours value, or equal
        // models could hash apart.
        result = 31 * result + periodFilter.hours;
        result = 31 * result + minMaxItems.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryModel)) {
            return false;
        }
        HistoryModel other = (HistoryModel) o;
        if (!Objects.equals(lineChartData, other.lineChartData)) {
            return false;
        }
        if (!Objects.equals(barChartData, other.barChartData)) {
            return false;
        }
        if (!Objects.equals(periodFilter, other.periodFilter)) {
            return false;
        }
        if (!Objects.equals(minMaxItems, other.minMaxItems)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("HistoryModel(lineChartData=").append(lineChartData)
                .append(", barChartData=").append(barChartData)
                .append(", periodFilter=").append(periodFilter)
                .append(", minMaxItems=").append(minMaxItems).append(')').toString();
    }
}
