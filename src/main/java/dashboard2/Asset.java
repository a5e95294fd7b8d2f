/*
 * Immutable record of an asset: a non-null sign and name plus three flags for trading readiness,
 * trading permission and favourite status. Equality and hash cover all five fields, so changing
 * any flag gives an Asset that is no longer equal to the old one.
 */
package dashboard2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Asset {
    public final String sign;
    public final String name;
    public final boolean readyToTrade;
    public final boolean tradeEnabled;
    public final boolean isFavorite;

    public Asset(String sign, String name, boolean readyToTrade, boolean tradeEnabled, boolean isFavorite) {
        // A null sign or name is rejected here, which lets hashCode call sign.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(name, "name");
        this.sign = sign;
        this.name = name;
        this.readyToTrade = readyToTrade;
        this.tradeEnabled = tradeEnabled;
        this.isFavorite = isFavorite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Asset)) {
            return false;
        }
        Asset other = (Asset) o;
        if (!Intrinsics.areEqual(sign, other.sign)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (readyToTrade != other.readyToTrade) {
            return false;
        }
        if (tradeEnabled != other.tradeEnabled) {
            return false;
        }
        return isFavorite == other.isFavorite;
    }

    @Override
    public int hashCode() {
        // The hash is (((sign·31 + name)·31 + ready)·31 + trade)·31 + favourite, with each boolean
        // counted as 1 or 0. For example, flipping only isFavorite moves the hash by exactly 1,
        // and flipping only tradeEnabled moves it by 31.
        int signHash = sign.hashCode() * 31;
        int nameHash = (signHash + Objects.hashCode(name)) * 31;
        int readyHash = (nameHash + (readyToTrade ? 1 : 0)) * 31;
        int tradeHash = (readyHash + (tradeEnabled ? 1 : 0)) * 31;
        return tradeHash + (isFavorite ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Asset(sign=").append(sign).append(", name=").append(name).append(", readyToTrade=").append(readyToTrade).append(", tradeEnabled=").append(tradeEnabled).append(", isFavorite=").append(this.isFavorite).append(')').toString();
    }
}
