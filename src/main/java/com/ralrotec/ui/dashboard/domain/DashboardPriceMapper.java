/*
 * Reducer that folds one live price update into the dashboard state. The part of the pair symbol
 * before '/' selects the first asset with that sign, and ResourceHelper.withLivePrice builds its
 * updated copy. A new state with that asset replaced is returned only when something changed;
 * otherwise the same dashboard object comes back. INSTANCE is stateless, so it can be shared.
 */
package com.ralrotec.ui.dashboard.domain;

import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.support.ResourceHelper;

import com.ralrotec.data.network.data.socket.model.PriceLive;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DashboardPriceMapper
        implements BiFunction {

    public static final DashboardPriceMapper INSTANCE = new DashboardPriceMapper();

    /**
     * @return dashboard containing the asset updated with the live price
     */
    @Override
    public final Object apply(Object oldDashboard, Object livePrice) {
        DashboardState dashboard = (DashboardState) oldDashboard;
        PriceLive priceUpdate = (PriceLive) livePrice;
        Intrinsics.checkNotNullParameter(dashboard, "oldDashboard");
        Intrinsics.checkNotNullParameter(priceUpdate, "priceUpdate");
        // "BTC/USD" yields "BTC". A symbol with no '/' is used whole as the sign.
        String sign = (String) CollectionsKt.first(StringsKt.split(priceUpdate.getPairSymbol(), new char[]{
                '/'}, false, 0));
        Iterator iterator = dashboard.assets.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            } else {
                match = iterator.next();
                if (Intrinsics.areEqual(((AssetDetails) match).sign, sign)) {
                    break;
                }
            }
        }
        AssetDetails asset = (AssetDetails) match;
        // When no asset matches the sign, the input dashboard is returned unchanged.
        if (asset != null) {
            AssetDetails updatedAsset = ResourceHelper.withLivePrice(asset, priceUpdate);
            // An update that leaves the asset equal returns the original dashboard object, so
            // equality checks downstream see no change.
            if (!Intrinsics.areEqual(asset, updatedAsset)) {
                Iterable assets = dashboard.assets;
                kotlin.jvm.functions.Function1<Object, Boolean> isSameAsset =
                        item -> Intrinsics.areEqual(((AssetDetails) item).sign, updatedAsset.sign);
                ArrayList updatedAssets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));
                // Every asset with the updated sign is replaced, not only the first match. Order
                // and size of the list are kept.
                for (Object item : assets) {
                    if ((Boolean) isSameAsset.invoke(item)) {
                        item = updatedAsset;
                    }
                    updatedAssets.add(item);
                }
                // In Kotlin's copy$default, mask 7 sets bits 0–2, so the first three fields keep
                // their current values and only assets is replaced.
                return DashboardState.copy$default(dashboard,
                        null,
                        null,
                        null,
                        updatedAssets,
                        7);
            }
        }
        return dashboard;
    }
}
