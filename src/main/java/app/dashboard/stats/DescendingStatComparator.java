/*
 * Orders assets by the value of the stat matching the chosen sort option's statsType, largest
 * first, by reading the arguments in swapped order.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;
import app.asset.SortOption;
import app.asset.StatsItem;

import java.math.BigDecimal;
import java.util.Comparator;

public final class DescendingStatComparator<T> implements Comparator<T> {

    public final SortOption statType;

    public DescendingStatComparator(SortOption statType) {
        this.statType = statType;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final int compare(T o1, T o2) {
        // The asset from o2 is treated as a, so the ascending comparison of a and b yields a
        // descending sort.
        AssetDetails itemA = (AssetDetails) o2;
        StatsItem statA = null;
        for (StatsItem item: itemA.assetStats) {
            if (item.type == statType.statsType) {
                statA = item;
                break;
            }
        }
        // A missing stat or a null value is passed to compareValues as null.
        BigDecimal a = statA == null ? null : statA.getValue();

        AssetDetails itemB = (AssetDetails) o1;
        StatsItem statB = null;
        for (StatsItem item: itemB.assetStats) {
            if (item.type == statType.statsType) {
                statB = item;
                break;
            }
        }
        BigDecimal b = statB == null ? null : statB.getValue();

        // Because of the swap, assets lacking the stat sort last rather than first.
        return ComparisonsKt.compareValues(a, b);
    }

}
