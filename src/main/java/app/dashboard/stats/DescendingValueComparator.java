/*
 * Orders assets descending by their sign field by passing the second asset's sign first to
 * compareValues, so null signs sort last.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;

import java.util.Comparator;

public final class DescendingValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        AssetDetails assetA = (AssetDetails) a;
        AssetDetails assetB = (AssetDetails) b;
        return ComparisonsKt.compareValues(assetB.sign, assetA.sign);
    }

}
