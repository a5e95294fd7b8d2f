/*
 * Builds and holds an immutable snapshot of one asset for the dashboard: holdings, return, market
 * statistics, descriptive text, trading flags and display scales. fromMarketData picks the entries
 * for one symbol out of the asset, price, position and pair lists and hands the results to the
 * constructor. Missing values go through a Preconditions.orZero fallback or become "N/A", "USD",
 * false or a scale of 2, while maxSupply, circulation, name and the interest inputs pass through
 * with no default. The constructor also derives the hasHoldings and hasWithdrawable flags. equals,
 * hashCode and toString cover the constructor-set fields, so two snapshots built from the same
 * data compare equal.
 */
package app.dashboard.bar;

import androidx.annotation.NonNull;

import app.asset.StatsItem;
import util.Preconditions;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketAssetDetail;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.Price;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;

public final class AssetDetails {

    @NonNull
    public final StatsItem.AverageCostStat averageCost;

    @NonNull
    public final String
            description,
            sector,
            consensus,
            name,
            symbol;

    /**
     * Holds the position quantity, its total value and the quote symbol, in that order; the symbol
     * is "USD" when there is no position or the position has no quote symbol.
     */
    @NonNull
    public final Triple<StatsItem.QuantityStat, StatsItem.TotalValueStat, String> own;

    /**
     * depositEnabled and withdrawEnabled come from the asset detail, tradeEnabled and
     * marketVisible are false when no USD pair matched, existsInPositions only says a position
     * entry was found, and hasHoldings and hasWithdrawable are computed in the constructor from
     * own and availableToWithdraw.
     */
    public final boolean
            depositEnabled,
            tradeEnabled,
            withdrawEnabled,
            marketVisible,
            existsInPositions,
            hasHoldings,
            hasWithdrawable;

    /**
     * Decimal places for display: assetsScale is the pair's base-asset trading scale, pricingScale
     * and totalScale both take the quote-asset trading scale, and all three are 2 when no pair
     * matched.
     */
    public final int
            assetsScale,
            totalScale,
            pricingScale;

    /**
     * When no price entry matched, price, ask and bid come from the Preconditions.orZero fallback
     * rather than from an entry.
     */
    @NonNull
    public final BigDecimal
            ask,
            bid,
            price,
            availableToWithdraw;

    public final BigDecimal
            circulation,
            maxSupply;

    /**
     * Unrealized profit or loss amount paired with the unrealized return as a fraction, both read
     * from the position.
     */
    @NonNull
    public final Pair<StatsItem.ProfitOrLossStat, StatsItem.PctChangeStat> totalReturn;

    @NonNull
    public final StatsItem.H24VolumeStat h24Volume;

    @NonNull
    public final StatsItem.H24HighStat h24High;

    @NonNull
    public final StatsItem.H24LowStat h24Low;

    @NonNull
    public final StatsItem.W52HighStat w52High;

    @NonNull
    public final StatsItem.W52LowStat w52Low;

    @NonNull
    public final StatsItem.MonthlyInterestMinimumDailyBalanceStat monthlyInterestMinimumDailyBalance;

    @NonNull
    public final StatsItem.YearlyInterestRateStat yearlyInterestRate;

    @NonNull
    public final StatsItem.MarketCapStat marketCap;

    public AssetDetails(
            @NonNull String symbol,
            @NonNull Triple<StatsItem.QuantityStat, StatsItem.TotalValueStat, String> own,
            @NonNull Pair<StatsItem.ProfitOrLossStat, StatsItem.PctChangeStat> totalReturn,
            @NonNull StatsItem.AverageCostStat averageCost,
            @NonNull StatsItem.MarketCapStat marketCap,
            @NonNull StatsItem.H24VolumeStat h24Volume,
            @NonNull StatsItem.H24LowStat h24Low,
            @NonNull StatsItem.H24HighStat h24High,
            @NonNull StatsItem.W52LowStat w52Low,
            @NonNull StatsItem.W52HighStat w52High,
            @NonNull StatsItem.YearlyInterestRateStat yearlyInterestRate,
            @NonNull StatsItem.MonthlyInterestMinimumDailyBalanceStat monthlyInterestMinimumDailyBalance,
            BigDecimal maxSupply,
            BigDecimal circulation,
            @NonNull String sector,
            @NonNull String consensus,
            @NonNull String description,
            @NonNull BigDecimal price,
            @NonNull BigDecimal ask,
            @NonNull BigDecimal bid,
            @NonNull String name,
            boolean depositEnabled,
            boolean existsInPositions,
            boolean withdrawEnabled,
            boolean tradeEnabled,
            boolean marketVisible,
            @NonNull BigDecimal availableToWithdraw,
            int assetsScale,
            int pricingScale,
            int totalScale) {
        this.symbol = symbol;
        this.own = own;
        this.totalReturn = totalReturn;
        this.averageCost = averageCost;
        this.h24Volume = h24Volume;
        this.h24Low = h24Low;
        this.h24High = h24High;
        this.w52Low = w52Low;
        this.w52High = w52High;
        this.marketCap = marketCap;
        this.yearlyInterestRate = yearlyInterestRate;
        this.monthlyInterestMinimumDailyBalance = monthlyInterestMinimumDailyBalance;
        this.maxSupply = maxSupply;
        this.circulation = circulation;
        this.sector = sector;
        this.consensus = consensus;
        this.description = description;
        this.price = price;
        this.ask = ask;
        this.bid = bid;
        this.name = name;
        this.depositEnabled = depositEnabled;
        this.existsInPositions = existsInPositions;
        this.withdrawEnabled = withdrawEnabled;
        this.tradeEnabled = tradeEnabled;
        this.marketVisible = marketVisible;
        this.availableToWithdraw = availableToWithdraw;
        this.assetsScale = assetsScale;
        this.pricingScale = pricingScale;
        this.totalScale = totalScale;

        // compareTo ignores scale, so any zero quantity such as 0.00 counts as no holdings, as in
        // the check below.
        hasHoldings = own.getFirst().value.compareTo(BigDecimal.ZERO) != 0;
        // Unlike hasHoldings, which tests for any non-zero value, this needs a positive amount, so
        // an amount of -1 leaves hasWithdrawable false while a quantity of -1 would still set
        // hasHoldings.
        hasWithdrawable = availableToWithdraw.compareTo(BigDecimal.ZERO) > 0;
    }


    /**
     * Requires a non-null symbol, non-null lists and a non-null marketAssetDetail, since each is
     * dereferenced without a check. Any list may lack an entry for the symbol, and each missing
     * entry switches its fields to fallbacks.
     */
    public static AssetDetails fromMarketData(
            String symbol,
            List<MarketAsset> assets,
            MarketAssetDetail marketAssetDetail,
            List<Price> prices,
            List<PortfolioPosition> positions,
            List<MarketPair> pairs) {
        // Each lookup is a linear scan that keeps the first entry whose symbol equals the argument
        // exactly, case included. Later duplicates are ignored, and an item with a null symbol
        // never matches.
        MarketAsset asset = null;
        for (MarketAsset item : assets) {
            if (symbol.equals(item.getSymbol())) {
                asset = item;
                break;
            }
        }
        PortfolioPosition position = null;
        for (PortfolioPosition item : positions) {
            if (symbol.equals(item.getSymbol())) {
                position = item;
                break;
            }
        }
        Price price = null;
        for (Price item : prices) {
            // Prices and pairs are keyed by pair symbol, and only the USD quote is looked up: for
            // symbol "ETH" the key is "ETH/USD", so an "ETH/EUR" entry is never used.
            if ((symbol + "/USD").equals(item.getPairSymbol())) {
                price = item;
                break;
            }
        }
        MarketPair pair = null;
        for (MarketPair item : pairs) {
            if ((symbol + "/USD").equals(item.getPairSymbol())) {
                pair = item;
                break;
            }
        }

        // When no position matched, quantity and total value both take the orZero fallback and the
        // quote symbol becomes "USD"; a position with a null quote symbol also falls back to
        // "USD".
        Triple<StatsItem.QuantityStat, StatsItem.TotalValueStat, String> own =
                new Triple<>(
                        new StatsItem.QuantityStat(Preconditions.orZero(position == null ? null : position.getQuantity())),
                        new StatsItem.TotalValueStat(Preconditions.orZero(position == null ? null : position.getTotalValue())),
                        position == null || position.getQuoteSymbol() == null ? "USD" :
                                position.getQuoteSymbol());

        // The percentage is truncated toward zero at two decimals, e.g. 12.349 becomes 12.34 and
        // -12.349 becomes -12.34, and kept as the fraction that PctChange stats hold (0.1234).
        Pair<StatsItem.ProfitOrLossStat, StatsItem.PctChangeStat> totalReturn =
                new Pair<>(
                        new StatsItem.ProfitOrLossStat(Preconditions.orZero(position == null ? null : position.getUnrealizedTotalReturnAmt())),
                        new StatsItem.PctChangeStat(
                                Preconditions.orZero(position == null ? null : position.getUnrealizedTotalReturnPct())
                                        .setScale(2, RoundingMode.DOWN).movePointLeft(2)));

        // Average cost comes from the position's cost basis per share.
        StatsItem.AverageCostStat averageCost =
                new StatsItem.AverageCostStat(
                        Preconditions.orZero(position == null ? null : position.getCostBasisPerShare()));

        // Market cap and the 24-hour and 52-week stats that follow all read from the matched price
        // entry and take the orZero fallback when there is none.
        StatsItem.MarketCapStat marketCap =
                new StatsItem.MarketCapStat(
                        Preconditions.orZero(price == null ? null : price.getMarketCap()));
        StatsItem.H24VolumeStat h24Volume =
                new StatsItem.H24VolumeStat(
                        Preconditions.orZero(price == null ? null : price.getVolume24hr()));

        StatsItem.H24HighStat h24High =
                new StatsItem.H24HighStat(
                        Preconditions.orZero(price == null ? null : price.getHigh24hr()));

        StatsItem.H24LowStat h24Low =
                new StatsItem.H24LowStat(
                        Preconditions.orZero(price == null ? null : price.getLow24hr()));

        StatsItem.W52HighStat w52High =
                new StatsItem.W52HighStat(
                        Preconditions.orZero(price == null ? null : price.getHigh52w()));

        StatsItem.W52LowStat w52Low =
                new StatsItem.W52LowStat(
                        Preconditions.orZero(price == null ? null : price.getLow52w()));

        // Unlike the price stats, the two interest stats receive null directly when no asset
        // matched, so their values can be null; the asset list is used for nothing else.
        StatsItem.YearlyInterestRateStat yearlyInterestRate =
                new StatsItem.YearlyInterestRateStat(
                        asset == null ? null : asset.getMonthlyInterestRate());

        StatsItem.MonthlyInterestMinimumDailyBalanceStat monthlyInterestMinimumDailyBalance =
                new StatsItem.MonthlyInterestMinimumDailyBalanceStat(
                        asset == null ? null : asset.getMonthlyInterestMinimumDailyBalance());

        // Sector, consensus and description become "N/A" when null, while name and maxSupply are
        // passed on as returned. existsInPositions is true for any matched position, even one
        // whose quantity is zero, which is where it differs from hasHoldings.
        return new AssetDetails(
                symbol,
                own,
                totalReturn,
                averageCost,
                marketCap,
                h24Volume,
                h24Low,
                h24High,
                w52Low,
                w52High,
                yearlyInterestRate,
                monthlyInterestMinimumDailyBalance,
                marketAssetDetail.getMaxSupply(),
                price == null ? null : price.getCirculation(),
                marketAssetDetail.getSector() != null ? marketAssetDetail.getSector() : "N/A",
                marketAssetDetail.getConsensus() != null ? marketAssetDetail.getConsensus() : "N/A",
                marketAssetDetail.getDescription() != null ? marketAssetDetail.getDescription() : "N/A",
                Preconditions.orZero(price == null ? null : price.getPrice()),
                Preconditions.orZero(price == null ? null : price.getAsk()),
                Preconditions.orZero(price == null ? null : price.getBid()),
                marketAssetDetail.getName(),
                marketAssetDetail.getDepositEnabled(),
                position != null,
                marketAssetDetail.getWithdrawEnabled(),
                pair != null && pair.getTradingEnabled(),
                pair != null && pair.getMarketVisible(),
                Preconditions.orZero(position == null ? null : position.getAvailableToWithdraw()),
                pair == null ? 2 : pair.getBaseAssetTradingScale(),
                pair == null ? 2 : pair.getQuoteAssetTradingScale(),
                pair == null ? 2 : pair.getQuoteAssetTradingScale());
    }

    /**
     * Compares all 30 constructor-set fields. hasHoldings and hasWithdrawable are left out because
     * the constructor derives them from own and availableToWithdraw. BigDecimal fields use equals,
     * which counts scale, so a price of 1.5 differs from 1.50 even though compareTo treats them as
     * the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AssetDetails)) {
            return false;
        }
        AssetDetails other = (AssetDetails) o;
        if (!Objects.equals(symbol, other.symbol)) {
            return false;
        }
        if (!Objects.equals(own, other.own)) {
            return false;
        }
        if (!Objects.equals(totalReturn, other.totalReturn)) {
            return false;
        }
        if (!Objects.equals(averageCost, other.averageCost)) {
            return false;
        }
        if (!Objects.equals(marketCap, other.marketCap)) {
            return false;
        }
        if (!Objects.equals(h24Volume, other.h24Volume)) {
            return false;
        }
        if (!Objects.equals(h24Low, other.h24Low)) {
            return false;
        }
        if (!Objects.equals(h24High, other.h24High)) {
            return false;
        }
        if (!Objects.equals(w52Low, other.w52Low)) {
            return false;
        }
        if (!Objects.equals(w52High, other.w52High)) {
            return false;
        }
        if (!Objects.equals(yearlyInterestRate, other.yearlyInterestRate)) {
            return false;
        }
        if (!Objects.equals(monthlyInterestMinimumDailyBalance, other.monthlyInterestMinimumDailyBalance)) {
            return false;
        }
        if (!Objects.equals(maxSupply, other.maxSupply)) {
            return false;
        }
        if (!Objects.equals(circulation, other.circulation)) {
            return false;
        }
        if (!Objects.equals(sector, other.sector)) {
            return false;
        }
        if (!Objects.equals(consensus, other.consensus)) {
            return false;
        }
        if (!Objects.equals(description, other.description)) {
            return false;
        }
        if (!Objects.equals(price, other.price)) {
            return false;
        }
        if (!Objects.equals(ask, other.ask)) {
            return false;
        }
        if (!Objects.equals(bid, other.bid)) {
            return false;
        }
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (depositEnabled != other.depositEnabled) {
            return false;
        }
        if (existsInPositions != other.existsInPositions) {
            return false;
        }
        if (withdrawEnabled != other.withdrawEnabled) {
            return false;
        }
        if (tradeEnabled != other.tradeEnabled) {
            return false;
        }
        if (marketVisible != other.marketVisible) {
            return false;
        }
        if (!Objects.equals(availableToWithdraw, other.availableToWithdraw)) {
            return false;
        }
        if (assetsScale != other.assetsScale) {
            return false;
        }
        if (pricingScale != other.pricingScale) {
            return false;
        }
        return totalScale == other.totalScale;
    }

    /**
     * Combines the same fields as equals, in the same order, with the usual multiply-by-31 step,
     * and lets int overflow wrap. maxSupply and circulation add 0 when null, and each true flag
     * adds 1. A field added to equals must be added here too, or equal objects could hash
     * differently.
     */
    @Override
    public int hashCode() {
        int result = symbol.hashCode();
        result = 31 * result + own.hashCode();
        result = 31 * result + totalReturn.hashCode();
        result = 31 * result + averageCost.hashCode();
        result = 31 * result + marketCap.hashCode();
        result = 31 * result + h24Volume.hashCode();
        result = 31 * result + h24Low.hashCode();
        result = 31 * result + h24High.hashCode();
        result = 31 * result + w52Low.hashCode();
        result = 31 * result + w52High.hashCode();
        result = 31 * result + yearlyInterestRate.hashCode();
        result = 31 * result + monthlyInterestMinimumDailyBalance.hashCode();
        result = 31 * result + (maxSupply == null ? 0 : maxSupply.hashCode());
        result = 31 * result + (circulation == null ? 0 : circulation.hashCode());
        result = 31 * result + sector.hashCode();
        result = 31 * result + consensus.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + ask.hashCode();
        result = 31 * result + bid.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (depositEnabled ? 1 : 0);
        result = 31 * result + (existsInPositions ? 1 : 0);
        result = 31 * result + (withdrawEnabled ? 1 : 0);
        result = 31 * result + (tradeEnabled ? 1 : 0);
        result = 31 * result + (marketVisible ? 1 : 0);
        result = 31 * result + availableToWithdraw.hashCode();
        result = 31 * result + assetsScale;
        result = 31 * result + pricingScale;
        result = 31 * result + totalScale;
        return result;
    }

    /**
     * Lists the fields in the same order as equals and leaves out the two derived flags. The text
     * is labelled Details rather than with the class name and spells the 24-hour and 52-week
     * fields with capital H24 and W52.
     */
    @Override
    public String toString() {
        return new StringBuilder("Details(symbol=").append(symbol).append(", own=").append(own)
                .append(", totalReturn=").append(totalReturn)
                .append(", averageCost=").append(averageCost).append(", marketCap=").append(marketCap)
                .append(", H24Volume=").append(h24Volume)
                .append(", H24Low=").append(h24Low).append(", H24High=").append(h24High)
                .append(", W52Low=").append(w52Low)
                .append(", W52High=").append(w52High).append(", yearlyInterestRate=").append(yearlyInterestRate)
                .append(", monthlyInterestMinimumDailyBalance=").append(monthlyInterestMinimumDailyBalance)
                .append(", maxSupply=").append(maxSupply)
                .append(", circulation=").append(circulation).append(", sector=").append(sector)
                .append(", consensus=").append(consensus)
                .append(", description=").append(description).append(", price=").append(price)
                .append(", ask=").append(ask)
                .append(", bid=").append(bid).append(", name=").append(name)
                .append(", depositEnabled=").append(depositEnabled)
                .append(", existsInPositions=").append(existsInPositions)
                .append(", withdrawEnabled=").append(withdrawEnabled)
                .append(", tradeEnabled=").append(tradeEnabled).append(", marketVisible=").append(marketVisible)
                .append(", availableToWithdraw=").append(availableToWithdraw)
                .append(", assetsScale=").append(assetsScale)
                .append(", pricingScale=").append(pricingScale)
                .append(", totalScale=").append(totalScale).append(')').toString();
    }
}
