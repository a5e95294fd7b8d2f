/*
 * Maps each StatsType to the short display label shown for that stat; any constant without a case
 * gets an empty string.
 */
package app.asset;

import com.ralrotec.ui.dashboard.model.StatsType;

public final class StatsLabels {
    public static final String getLabel(StatsType statsType) {
        // Switching on a null statsType throws NullPointerException before any case is reached.
        switch (statsType) {
            case Period:
                return "Change";
            case Price:
                return "Price";
            case MarketCap:
                return "Market Cap";
            case H24Volume:
                return "24H Volume";
            case H24High:
                return "24H High";
            case H24Low:
                return "24H Low";
            case W52High:
                return "52W High";
            case W52Low:
                return "52W Low";
            case Quantity:
                return "Quantity";
            case AverageCost:
                return "Avg. Cost";
            case ProfitOrLoss:
                return "Profit/Loss";
            case PctChange:
                return "Pct. Change";
            case TotalValue:
                return "Value";
            case DailyChange:
                return "1D Change";
            // Name and Positions get labels even though none of the StatsItem subclasses above
            // carries these types.
            case Name:
                return "Assets";
            case Positions:
                return "Positions";
            case Allocation:
                return "Allocation";
            case MonthlyInterestMinimumDailyBalance:
                return "Req. Balance";
            case YearlyInterestRate:
                return "Annual %";
            case CurrentMonthDailyAverageBalance:
                return "Month Avg. Bal.";
            case TotalMonthlyInterestPaid:
                return "Rewards Earned";
            // Reached only for StatsType constants with no case above.
            default:
                return "";
        }
    }
}
