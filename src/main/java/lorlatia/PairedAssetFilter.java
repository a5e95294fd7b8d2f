/*
 * Reduces a MarketAsset list to the assets that have an enabled matching MarketPair, as an RxJava
 * BiFunction that takes pairs first and assets second. For each asset it scans the pair list for
 * the first pair whose symbol, split on '/', starts with the asset's symbol. The asset is kept
 * only if that pair exists and getZenriRexEnabled is true, and kept assets stay in their input
 * order.
 */
package lorlatia;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;

import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PairedAssetFilter implements BiFunction {
    public static final PairedAssetFilter INSTANCE = new PairedAssetFilter();

    // Keeps the assets whose market pair (matched by its base symbol) allows recurring buys.
    @Override
    public final Object apply(Object first, Object second) {
        List marketPairs = (List) first;
        List marketAssets = (List) second;
        Intrinsics.checkNotNullParameter(marketPairs, "marketPairs");
        Intrinsics.checkNotNullParameter(marketAssets, "marketAssets");
        ArrayList arrayList = new ArrayList();
        for (Object obj : marketAssets) {
            MarketAsset marketAsset = (MarketAsset) obj;
            Object pairObj;
            Iterator iterator = marketPairs.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // No pair matched, so the null here makes the check below drop this asset.
                    pairObj = null;
                    break;
                }
                pairObj = iterator.next();
                // Example: "BTC/USD" splits to ["BTC", "USD"] and matches an asset with symbol
                // "BTC". Only the first match counts, even if a later pair with the same base is
                // enabled.
                if (Intrinsics.areEqual(CollectionsKt.first(StringsKt.split(((MarketPair) pairObj).getPairSymbol(), new char[]{'/'}, false, 0)), marketAsset.getSymbol())) {
                    break;
                }
            }
            MarketPair marketPair = (MarketPair) pairObj;
            if (marketPair != null && marketPair.getZenriRexEnabled()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
