/*
 * Immutable holding of one asset, keyed by its sign, with prices, balances, transfer flags and
 * interest figures. The constructor also derives a fixed list of ten display metrics from its
 * arguments, and getMetrics returns that list. getId, getName and isActive map sign, name and
 * tradeEnabled onto the StatsRowItem view. equals and hashCode cover all twenty-three constructor
 * fields but not the derived list, which depends only on them. toString prints those fields in
 * constructor order.
 */
package portfolio2;

import app.asset.StatsItem;
import app.camera.support.ChartIconFactory;
import app.camera.support.HashHelper;
import app.camera.support.StringBuilders;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.List;

import stats.StatsRowItem;

import kotlin.jvm.internal.Intrinsics;

public final class Position implements StatsRowItem {
    public final BigDecimal available;
    public final BigDecimal availableToWithdraw;
    public final BigDecimal averageCost;
    public final BigDecimal change;
    public final BigDecimal currentBalance;
    public final BigDecimal profitOrLoss;
    public final BigDecimal pctChange;
    public final BigDecimal quantity;
    /**
     * Used to round totalValue for the metric list; the stored totalValue keeps its own scale.
     */
    public final int quoteScale;
    public final String name;
    public final String sign;
    public final BigDecimal totalValue;
    /**
     * Only stored, compared, hashed and printed; nothing in this class rounds by it.
     */
    public final int tradingScale;
    public final boolean tradeEnabled;
    public final boolean depositEnabled;
    public final boolean withdrawEnabled;
    public final BigDecimal allocation;
    public final BigDecimal price;
    public final BigDecimal pendingDeposits;
    public final BigDecimal currentMonthDailyAverageBalance;
    public final BigDecimal totalMonthlyInterestPaid;
    public final BigDecimal pendingInOrders;
    public final BigDecimal priceH24;
    /**
     * Built once in the constructor and returned as-is by getMetrics, so every call yields the
     * same list instance. The order is fixed: quantity, total value, price, average cost, profit
     * or loss, percent change, allocation, daily change, then the two monthly interest figures.
     * priceH24, the balance and pending fields, the scales and the flags are not in it.
     */
    public final List<StatsItem> details;

    /**
     * Only sign is null-checked; totalValue must also be non-null because setScale is called on it
     * while the metric list is built.
     */
    public Position(String name, String sign, BigDecimal price, boolean tradeEnabled, boolean depositEnabled, boolean withdrawEnabled, BigDecimal quantity, BigDecimal totalValue, BigDecimal averageCost, BigDecimal profitOrLoss, BigDecimal pctChange, BigDecimal allocation, BigDecimal change, BigDecimal priceH24, BigDecimal available, int tradingScale, int quoteScale, BigDecimal availableToWithdraw, BigDecimal currentBalance, BigDecimal pendingDeposits, BigDecimal pendingInOrders, BigDecimal currentMonthDailyAverageBalance, BigDecimal totalMonthlyInterestPaid) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        this.name = name;
        this.sign = sign;
        this.price = price;
        this.tradeEnabled = tradeEnabled;
        this.depositEnabled = depositEnabled;
        this.withdrawEnabled = withdrawEnabled;
        this.quantity = quantity;
        this.totalValue = totalValue;
        this.averageCost = averageCost;
        this.profitOrLoss = profitOrLoss;
        this.pctChange = pctChange;
        this.allocation = allocation;
        this.change = change;
        this.priceH24 = priceH24;
        this.available = available;
        this.tradingScale = tradingScale;
        this.quoteScale = quoteScale;
        this.availableToWithdraw = availableToWithdraw;
        this.currentBalance = currentBalance;
        this.pendingDeposits = pendingDeposits;
        this.pendingInOrders = pendingInOrders;
        this.currentMonthDailyAverageBalance = currentMonthDailyAverageBalance;
        // All fields are assigned before the metric list is built. Rounding mode 1 is
        // BigDecimal.ROUND_DOWN, toward zero. With quoteScale 2, a total of 12.349 shows as 12.34,
        // -12.349 as -12.34, and 5 as 5.00.
        this.totalMonthlyInterestPaid = totalMonthlyInterestPaid;
        // Total value is shown rounded down to the quote scale
        this.details = ChartIconFactory.toList(new StatsItem[]{new StatsItem.QuantityStat(quantity), new StatsItem.TotalValueStat(totalValue.setScale(quoteScale, 1)), new StatsItem.PriceStat(price), new StatsItem.AverageCostStat(averageCost), new StatsItem.ProfitOrLossStat(profitOrLoss), new StatsItem.PctChangeStat(pctChange), new StatsItem.AllocationStat(allocation), new StatsItem.DailyChangeStat(change), new StatsItem.CurrentMonthDailyAverageBalanceStat(currentMonthDailyAverageBalance), new StatsItem.TotalMonthlyInterestPaidStat(totalMonthlyInterestPaid)});
    }

    @Override
    public String getId() {
        // The sign doubles as the row id, so two positions with the same sign share an id even
        // when their other fields differ.
        return this.sign;
    }

    @Override
    public List<StatsItem> getMetrics() {
        return this.details;
    }

    @Override
    public boolean isActive() {
        // A position counts as active only when trading is enabled; the deposit and withdraw flags
        // play no part.
        return this.tradeEnabled;
    }

    /**
     * Compares fields in constructor order. BigDecimal equality counts scale, so prices of 1.0 and
     * 1.00 make positions unequal, and totalValue is compared unrounded.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        Position position = (Position) obj;
        if (!Intrinsics.areEqual((Object) this.name, (Object) position.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.sign, (Object) position.sign)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.price, (Object) position.price)) {
            return false;
        }
        if (this.tradeEnabled != position.tradeEnabled) {
            return false;
        }
        if (this.depositEnabled != position.depositEnabled) {
            return false;
        }
        if (this.withdrawEnabled != position.withdrawEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.quantity, (Object) position.quantity)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalValue, (Object) position.totalValue)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.averageCost, (Object) position.averageCost)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.profitOrLoss, (Object) position.profitOrLoss)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.pctChange, (Object) position.pctChange)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.allocation, (Object) position.allocation)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.change, (Object) position.change)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.priceH24, (Object) position.priceH24)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.available, (Object) position.available)) {
            return false;
        }
        if (this.tradingScale != position.tradingScale) {
            return false;
        }
        if (this.quoteScale != position.quoteScale) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.availableToWithdraw, (Object) position.availableToWithdraw)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.currentBalance, (Object) position.currentBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.pendingDeposits, (Object) position.pendingDeposits)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.pendingInOrders, (Object) position.pendingInOrders)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.currentMonthDailyAverageBalance, (Object) position.currentMonthDailyAverageBalance)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.totalMonthlyInterestPaid, (Object) position.totalMonthlyInterestPaid);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds fields with multiplier 31 in the same order as equals, starting from name and then
        // sign; every field used here is also compared in equals, so equal positions hash alike.
        int a4 = (this.name.hashCode() * 31 + Objects.hashCode(this.sign)) * 31;
        int combine = HashHelper.hash(this.price, a4, 31);
        // Each flag adds 1 when true and 0 when false before the next multiply by 31.
        combine = (combine + (this.tradeEnabled ? 1 : 0)) * 31;
        combine = (combine + (this.depositEnabled ? 1 : 0)) * 31;
        combine = (combine + (this.withdrawEnabled ? 1 : 0)) * 31;
        combine = HashHelper.hash(this.quantity, combine, 31);
        combine = HashHelper.hash(this.totalValue, combine, 31);
        combine = HashHelper.hash(this.averageCost, combine, 31);
        combine = HashHelper.hash(this.profitOrLoss, combine, 31);
        combine = HashHelper.hash(this.pctChange, combine, 31);
        combine = HashHelper.hash(this.allocation, combine, 31);
        combine = HashHelper.hash(this.change, combine, 31);
        combine = HashHelper.hash(this.priceH24, combine, 31);
        // The two scales are added as plain ints between available and availableToWithdraw.
        combine = ((HashHelper.hash(this.available, combine, 31) + this.tradingScale) * 31 + this.quoteScale) * 31;
        combine = HashHelper.hash(this.availableToWithdraw, combine, 31);
        combine = HashHelper.hash(this.currentBalance, combine, 31);
        combine = HashHelper.hash(this.pendingDeposits, combine, 31);
        combine = HashHelper.hash(this.pendingInOrders, combine, 31);
        BigDecimal dailyAverage = this.currentMonthDailyAverageBalance;
        // The last two fields are folded inline, with null counting as 0, and the final one is
        // added without a trailing multiply.
        combine = (combine + (dailyAverage == null ? 0 : dailyAverage.hashCode())) * 31;
        BigDecimal interestPaid = this.totalMonthlyInterestPaid;
        return combine + (interestPaid != null ? interestPaid.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every constructor field but not the metric list.
        StringBuilder of = StringBuilders.of("Position(name=");
        of.append(this.name);
        of.append(", sign=");
        of.append(this.sign);
        of.append(", price=");
        of.append(this.price);
        of.append(", tradeEnabled=");
        of.append(this.tradeEnabled);
        of.append(", depositEnabled=");
        of.append(this.depositEnabled);
        of.append(", withdrawEnabled=");
        of.append(this.withdrawEnabled);
        of.append(", quantity=");
        of.append(this.quantity);
        of.append(", totalValue=");
        of.append(this.totalValue);
        of.append(", averageCost=");
        of.append(this.averageCost);
        of.append(", profitOrLoss=");
        of.append(this.profitOrLoss);
        of.append(", pctChange=");
        of.append(this.pctChange);
        of.append(", allocation=");
        of.append(this.allocation);
        of.append(", change=");
        of.append(this.change);
        of.append(", priceH24=");
        of.append(this.priceH24);
        of.append(", available=");
        of.append(this.available);
        of.append(", tradingScale=");
        of.append(this.tradingScale);
        of.append(", quoteScale=");
        of.append(this.quoteScale);
        of.append(", availableToWithdraw=");
        of.append(this.availableToWithdraw);
        of.append(", currentBalance=");
        of.append(this.currentBalance);
        of.append(", pendingDeposits=");
        of.append(this.pendingDeposits);
        of.append(", pendingInOrders=");
        of.append(this.pendingInOrders);
        of.append(", currentMonthDailyAverageBalance=");
        of.append(this.currentMonthDailyAverageBalance);
        of.append(", totalMonthlyInterestPaid=");
        of.append(this.totalMonthlyInterestPaid);
        of.append(')');
        return of.toString();
    }
}
