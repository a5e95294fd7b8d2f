package app.welnevex;

import com.ralrotec.ui.dashboard.model.StatsType;

/**
 * The interest table's sort columns by StatsType ordinal (app.observable.ResultMapper's sort of the
 * interest assets): 1 = the asset (sign), 2 = the yearly rate, 3 = the minimum daily balance; any
 * other column keeps the server's order.
 */
public final class StatsTypeSwitchMap {
    public static final int[] $SwitchMap$com$ralrotec$ui$dashboard$model$StatsType;

    static {
        int[] cases = new int[StatsType.values().length];
        cases[StatsType.Name.ordinal()] = 1;
        cases[StatsType.YearlyInterestRate.ordinal()] = 2;
        cases[StatsType.MonthlyInterestMinimumDailyBalance.ordinal()] = 3;
        $SwitchMap$com$ralrotec$ui$dashboard$model$StatsType = cases;
    }
}
