/*
 * Joins an asset list and a market-pair list into one kotlin Pair, assets first, for use as the
 * Single.zip combiner. ZenriRexRepository.loadAssetsAndPairs calls the shared INSTANCE; a null
 * list throws before any Pair is built.
 */
package lorlatia;

import io.reactivex.functions.BiFunction;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AssetsAndPairsZipper implements BiFunction {
    public static final AssetsAndPairsZipper INSTANCE = new AssetsAndPairsZipper();

    @Override
    public final Object apply(Object first, Object second) {
        List assets = (List) first;
        List marketPairs = (List) second;
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(marketPairs, "marketPairs");
        return new Pair<>(assets, marketPairs);
    }
}
