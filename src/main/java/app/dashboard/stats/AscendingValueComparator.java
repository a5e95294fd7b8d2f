/*
 * Orders assets ascending by their sign field through compareValues, which places null before any
 * value and treats two nulls as equal.
 */
package app.dashboard.stats;

import kotlin.comparisons.ComparisonsKt;
import app.asset.AssetDetails;

import java.util.Comparator;

public final class AscendingValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        AssetDetails assetA = (AssetDetails) a;
        AssetDetails assetB = (AssetDetails) b;
        return ComparisonsKt.compareValues(assetA.sign, assetB.sign);
    }

}
