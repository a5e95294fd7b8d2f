/*
 * Orders assets ascending by the value of the stat whose type matches the chosen sort option's
 * statsType, reading the first matching stat of each asset.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;
import app.asset.SortOption;
import app.asset.StatsItem;

import java.math.BigDecimal;
import java.util.Comparator;

public final class AscendingStatComparator<T> implements Comparator<T> {

    /**
     * Its statsType picks which stat is compared; it is read on every comparison.
     */
    public final SortOption statType;

    public AscendingStatComparator(SortOption statType) {
        this.statType = statType;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final int compare(T o1, T o2) {
        AssetDetails itemA = (AssetDetails) o1;
        StatsItem statA = null;
        // Only the first stat of the matching type counts.
        for (StatsItem item: itemA.assetStats) {
            if (item.type == statType.statsType) {
                statA = item;
                break;
            }
        }
        // A missing stat or a null value passes null to compareValues, so how these assets rank depends on
        // that call.
        BigDecimal a = statA == null ? null : statA.getValue();

        AssetDetails itemB = (AssetDetails) o2;
        StatsItem statB = null;
        for (StatsItem item: itemB.assetStats) {
            if (item.type == statType.statsType) {
                statB = item;
                break;
            }
        }

        BigDecimal b = statB == null ? null : statB.getValue();

        // compareValues ranks null below any value and two nulls as equal, so assets without the
        // stat sort first.
        return ComparisonsKt.compareValues(a, b);
    }

}
