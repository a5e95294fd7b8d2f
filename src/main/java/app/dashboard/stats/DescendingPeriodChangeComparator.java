/*
 * Orders assets by their percent change over the period, largest first. It runs the same steps as
 * the ascending comparator but swaps the arguments, so the second asset is measured as a and the
 * first as b. A missing Period stat or value falls back to the current price.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;
import app.asset.StatsItem;
import app.ui.support.PercentChanges;

import com.ralrotec.ui.dashboard.model.StatsType;

import java.math.BigDecimal;
import java.util.Comparator;

public final class DescendingPeriodChangeComparator<T> implements Comparator<T> {

    @SuppressWarnings("ConstantConditions")
    @Override
    public final int compare(T o1, T o2) {
        // Taking o2 first reverses the order without negating the result.
        AssetDetails itemA = (AssetDetails) o2;
        StatsItem periodStatFrom = null;
        for (StatsItem item: itemA.assetStats) {
            if (item.type == StatsType.Period) {
                periodStatFrom = item;
                break;
            }
        }
        BigDecimal from = periodStatFrom == null ? null : periodStatFrom.getValue();
        if (from == null) {
            from = itemA.getPrice();
        }
        BigDecimal a = PercentChanges.percentChange(from, itemA.getPrice());

        AssetDetails itemB = (AssetDetails) o1;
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

        // Any null change, ranked lowest by compareValues, therefore sorts last.
        return ComparisonsKt.compareValues(a, b);
    }

}
