/*
 * Immutable value holding a ZenriRex together with its from and to MarketAsset and the MarketPair.
 * It is the type that ZenriRexRepository.withAssets and the fetch methods emit, with value-style
 * equality, hashing and text.
 */
package lorlatia;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.ZenriRex;

import kotlin.jvm.internal.Intrinsics;

import app.camera.support.StringBuilders;

public final class ZenriRexWithAssets {
    public final ZenriRex buy;
    public final MarketAsset assetFrom;
    public final MarketAsset assetTo;
    public final MarketPair marketPair;

    public ZenriRexWithAssets(ZenriRex zenriRex, MarketAsset marketAsset, MarketAsset marketAsset2, MarketPair marketPair) {
        this.buy = zenriRex;
        this.assetFrom = marketAsset;
        this.assetTo = marketAsset2;
        this.marketPair = marketPair;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenriRexWithAssets)) {
            return false;
        }
        ZenriRexWithAssets zenriRexWithAssets = (ZenriRexWithAssets) obj;
        // Compares the four fields in declaration order with null-tolerant equality and stops at
        // the first field that differs.
        return Intrinsics.areEqual(this.buy, zenriRexWithAssets.buy) && Intrinsics.areEqual(this.assetFrom, zenriRexWithAssets.assetFrom) && Intrinsics.areEqual(this.assetTo, zenriRexWithAssets.assetTo) && Intrinsics.areEqual(this.marketPair, zenriRexWithAssets.marketPair);
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with the usual multiplier 31, in the same order that equals
        // uses.
        return (((((this.buy.hashCode() * 31) + this.assetFrom.hashCode()) * 31) + this.assetTo.hashCode()) * 31) + this.marketPair.hashCode();
    }

    @Override
    public String toString() {
        // Builds text of the form ZenriRexWithAssets(buy=..., assetFrom=..., assetTo=...,
        // marketPair=...), each part taken from that field's own toString.
        StringBuilder f = StringBuilders.create("ZenriRexWithAssets(buy=");
        f.append(this.buy);
        f.append(", assetFrom=");
        f.append(this.assetFrom);
        f.append(", assetTo=");
        f.append(this.assetTo);
        f.append(", marketPair=");
        f.append(this.marketPair);
        f.append(')');
        return f.toString();
    }
}
