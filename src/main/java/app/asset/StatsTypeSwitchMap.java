/*
 * Builds a lookup table once, when the class loads, from each StatsType ordinal to a small
 * positive case index, so a switch can pick a branch by integer instead of by enum constant.
 */
package app.asset;

import com.ralrotec.ui.dashboard.model.StatsType;

public final class StatsTypeSwitchMap {
    // Maps each StatsType ordinal to a 1-based case index.
    public static final int[] $SwitchMap$com$ralrotec$ui$dashboard$model$StatsType;

    static {
        // Sized to the full set of constants, so any constant not assigned below keeps 0, which
        // matches no case index.
        int[] ordinals = new int[StatsType.values().length];
        // Indices run from 1 to 21 in this listing order, which need not match the enum's own
        // order; for example, ProfitOrLoss maps to 3 whatever its ordinal.
        ordinals[StatsType.Period.ordinal()] = 1;
        ordinals[StatsType.Price.ordinal()] = 2;
        ordinals[StatsType.ProfitOrLoss.ordinal()] = 3;
        ordinals[StatsType.MarketCap.ordinal()] = 4;
        ordinals[StatsType.H24Volume.ordinal()] = 5;
        ordinals[StatsType.H24High.ordinal()] = 6;
        ordinals[StatsType.H24Low.ordinal()] = 7;
        ordinals[StatsType.W52High.ordinal()] = 8;
        ordinals[StatsType.W52Low.ordinal()] = 9;
        ordinals[StatsType.Quantity.ordinal()] = 10;
        ordinals[StatsType.TotalValue.ordinal()] = 11;
        ordinals[StatsType.AverageCost.ordinal()] = 12;
        ordinals[StatsType.PctChange.ordinal()] = 13;
        ordinals[StatsType.Allocation.ordinal()] = 14;
        ordinals[StatsType.DailyChange.ordinal()] = 15;
        ordinals[StatsType.MonthlyInterestMinimumDailyBalance.ordinal()] = 16;
        ordinals[StatsType.YearlyInterestRate.ordinal()] = 17;
        ordinals[StatsType.CurrentMonthDailyAverageBalance.ordinal()] = 18;
        ordinals[StatsType.TotalMonthlyInterestPaid.ordinal()] = 19;
        ordinals[StatsType.Name.ordinal()] = 20;
        ordinals[StatsType.Positions.ordinal()] = 21;
        $SwitchMap$com$ralrotec$ui$dashboard$model$StatsType = ordinals;
    }
}
