/*
 * Orders assets by their percent change over the period, smallest first. For each asset it takes
 * the value of the first Period stat as the starting point. When that stat or its value is
 * missing, it falls back to the current price. It then compares the two percentChange results with
 * compareValues.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;
import app.asset.StatsItem;
import app.ui.support.PercentChanges;

import com.ralrotec.ui.dashboard.model.StatsType;

import java.math.BigDecimal;
import java.util.Comparator;

public final class AscendingPeriodChangeComparator<T> implements Comparator<T> {

    @SuppressWarnings("ConstantConditions")
    @Override
    public final int compare(T o1, T o2) {
        AssetDetails itemA = (AssetDetails) o1;
        StatsItem periodStatFrom = null;
        // Only the first Period stat counts; later ones are ignored.
        for (StatsItem item: itemA.assetStats) {
            if (item.type == StatsType.Period) {
                periodStatFrom = item;
                break;
            }
        }
        BigDecimal from = periodStatFrom == null ? null : periodStatFrom.getValue();
        if (from == null) {
            // With no starting value the change is measured from the price to itself.
            from = itemA.getPrice();
        }
        BigDecimal a = PercentChanges.percentChange(from, itemA.getPrice());

        AssetDetails itemB = (AssetDetails) o2;
        StatsItem periodStatTo = null;
        for (StatsItem item: itemB.assetStats) {
            if (item.type == StatsType.Period) {
                periodStatTo = item;
                break;
            }
        }
        BigDecimal to = periodStatTo == null ? null : periodStatTo.getValue();
        if (to == null) {
            to = itemB.getPrice();
        }

        BigDecimal b = PercentChanges.percentChange(to, itemB.getPrice());

        return ComparisonsKt.compareValues(a, b);
    }

}
