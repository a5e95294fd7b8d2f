/*
 * An immutable value describing one asset: its sign, name, trading flag, price data, optional
 * portfolio position, interest figures and period statistics, exposed through AssetInfo. The
 * constructor builds the metrics list once, from the price info, the two interest values and the
 * caller's period stats, and getMetrics returns that stored list. equals and hashCode cover the
 * eight constructor fields but not the derived list, which is computed from those fields.
 */
package app.asset;


import kotlin.collections.CollectionsKt;
import app.camera.support.ChartIconFactory;

import assetinfo.AssetInfo;

import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.Price;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetDetails implements AssetInfo {

    public final String sign;

    public final String name;

    public final boolean tradeEnabled;

    public final Price assetPriceInfo;

    /**
     * May be null; the constructor does not check it, and hashCode counts a null position as 0.
     */
    public final PortfolioPosition position;

    /**
     * May be null, like monthlyInterestRate; both still become stat items, so StatsItem receives
     * whatever is passed here.
     */
    public final BigDecimal monthlyInterestMinimumDailyBalance;

    public final BigDecimal monthlyInterestRate;

    public final List<StatsItem.PeriodStat> periodStats;

    /**
     * Built once in the constructor and never rebuilt, so it reflects the constructor arguments
     * only.
     */
    public final List<StatsItem> assetStats;

    /**
     * Only sign, name, assetPriceInfo and periodStats are checked for null; passing null for any
     * of them throws at once, before any field is set.
     */
    public AssetDetails(String sign, String name, boolean tradeEnabled, Price assetPriceInfo, PortfolioPosition position, BigDecimal monthlyInterestMinimumDailyBalance, BigDecimal monthlyInterestRate, List<StatsItem.PeriodStat> periodStats) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(assetPriceInfo, "assetPriceInfo");
        Intrinsics.checkNotNullParameter(periodStats, "periodStats");
        this.sign = sign;
        this.name = name;
        this.tradeEnabled = tradeEnabled;
        this.assetPriceInfo = assetPriceInfo;
        this.position = position;
        this.monthlyInterestMinimumDailyBalance = monthlyInterestMinimumDailyBalance;
        this.monthlyInterestRate = monthlyInterestRate;
        this.periodStats = periodStats;
        // The nine fixed items keep this order, with PriceStat first and YearlyInterestRateStat
        // last, and periodStats are appended after them; with three period stats the list holds
        // twelve items. CollectionsKt.plus returns a new list. getPrice() can be called here
        // because assetPriceInfo was assigned above.
        this.assetStats = CollectionsKt.plus(ChartIconFactory.toList(new StatsItem[]{new StatsItem.PriceStat(getPrice()), new StatsItem.MarketCapStat(assetPriceInfo.getMarketCap()), new StatsItem.H24VolumeStat(assetPriceInfo.getVolume24hr()), new StatsItem.H24HighStat(assetPriceInfo.getHigh24hr()), new StatsItem.H24LowStat(assetPriceInfo.getLow24hr()), new StatsItem.W52HighStat(assetPriceInfo.getHigh52w()), new StatsItem.W52LowStat(assetPriceInfo.getLow52w()), new StatsItem.MonthlyInterestMinimumDailyBalanceStat(monthlyInterestMinimumDailyBalance), new StatsItem.YearlyInterestRateStat(monthlyInterestRate)}), periodStats);
    }

    @Override
    public String getId() {
        // The sign serves as the asset's identifier.
        return this.sign;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isActive() {
        // Active means trading is enabled for the asset.
        return this.tradeEnabled;
    }

    @Override
    public List<StatsItem> getMetrics() {
        return this.assetStats;
    }


    /**
     * Reads through to assetPriceInfo on each call rather than caching the value.
     */
    public final BigDecimal getPrice() {
        return this.assetPriceInfo.getPrice();
    }


    @Override
    public String toString() {
        return "AssetDetails(sign=" + this.sign + ", name=" + this.name + ", tradeEnabled=" + this.tradeEnabled + ", assetPriceInfo=" + this.assetPriceInfo + ", position=" + this.position + ", monthlyInterestMinimumDailyBalance=" + this.monthlyInterestMinimumDailyBalance + ", monthlyInterestRate=" + this.monthlyInterestRate + ", periodStats=" + this.periodStats + ')';
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, each step multiplying by 31, so
        // equal objects get equal hashes.
        int result = sign.hashCode();
        result = result * 31 + name.hashCode();
        boolean active = tradeEnabled;
        if (active)
            active = true;
        // true contributes 1 and false contributes 0.
        result = result * 31 + (active ? 1 : 0);
        result = result * 31 + assetPriceInfo.hashCode();
        // Nullable fields contribute 0 when null, which matches areEqual treating two nulls as
        // equal.
        result = result * 31 + (position == null ? 0 : position.hashCode());
        result = result * 31 + (monthlyInterestMinimumDailyBalance == null ? 0 : monthlyInterestMinimumDailyBalance.hashCode());
        result = result * 31 + (monthlyInterestRate != null ? monthlyInterestRate.hashCode() : 0);
        result = result * 31 + periodStats.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares fields in declaration order and returns false at the first mismatch; areEqual
        // handles nulls in position and the interest values.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetDetails)) {
            return false;
        }
        AssetDetails assetDetails = (AssetDetails) other;
        if (!Intrinsics.areEqual(this.sign, assetDetails.sign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, assetDetails.name)) {
            return false;
        }
        if (this.tradeEnabled != assetDetails.tradeEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetPriceInfo, assetDetails.assetPriceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, assetDetails.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.monthlyInterestMinimumDailyBalance, assetDetails.monthlyInterestMinimumDailyBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.monthlyInterestRate, assetDetails.monthlyInterestRate)) {
            return false;
        }
        return Intrinsics.areEqual(this.periodStats, assetDetails.periodStats);
    }
}
