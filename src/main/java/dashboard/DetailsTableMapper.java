/*
 * Turns asset statistics into display strings and table cells. formatStat picks a format by
 * StatsType, using the Preconditions helpers and, for large figures, the injected
 * CoinStatsBuilder. formatMillions scales a value and appends a suffix. createDetails finds the
 * period stat matching a filter and hands it to the builder to make a Cell. Apart from the
 * formatter, none of these methods share state.
 */
package dashboard;

import app.asset.AssetDetails;
import app.asset.PeriodFilter;
import app.asset.StatsItem;
import app.ui.support.PercentChanges;

import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.utils.DecimalExtensionKt;

import dashboard2.Cell;

import stats.CoinStatsBuilder;

import java.math.BigDecimal;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import util.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DetailsTableMapper {
    public final CoinStatsBuilder formatter;

    public DetailsTableMapper(CoinStatsBuilder formatter) {
        this.formatter = formatter;
    }

    public final String formatStat(StatsItem item) {
        String str;
        // This check uses BigDecimal equals, so only a zero with scale 0 returns "N/A". A value of
        // 0.00, or null, falls through to the per-type branches.
        if (Intrinsics.areEqual(item.getValue(), BigDecimal.ZERO)) {
            return "N/A";
        }
        StatsType type = item.type;
        switch (type) {
            case MarketCap:
            case H24Volume:
                return this.formatter.formatMarketCap(item.getValue());
            case W52Low:
            case H24Low:
            case W52High:
            case H24High:
                // High and low values are trimmed of surrounding whitespace. AverageCost below
                // returns the formatCurrency output untrimmed.
                return StringsKt.trim(Preconditions.formatCurrency(item.getValue(), false)).toString();
            case AverageCost:
                return Preconditions.formatCurrency(item.getValue(), false);
            case ProfitOrLoss:
                BigDecimal value = item.getValue();
                // The sign is decided on the normalized value. A positive value gets "+$" placed
                // before the formatted digits.
                if (Preconditions.normalize(value).compareTo(BigDecimal.ZERO) > 0) {
                    str = StringsKt.trim(Intrinsics.stringPlus("+$", Preconditions.formatDecimal(value, 0, 1))).toString();
                } else if (Preconditions.normalize(value).compareTo(BigDecimal.ZERO) < 0) {
                    String series = Preconditions.formatDecimal(value, 0, 1);
                    String substring = series.substring(1, series.length());
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    str = String.valueOf(value).charAt(0) + "$" + substring;
                    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder().apply(builderAction).toString()");
                } else {
                    // A value that normalizes to zero is formatted without any sign or "$".
                    str = Preconditions.formatDecimal(value, 0, 1);
                }
                return str;
            case PctChange:
                String sign = "";
                BigDecimal value2 = item.getValue();
                // Null gives "--".
                if (value2 == null || Intrinsics.areEqual(value2, BigDecimal.ZERO)) {
                    return "--";
                }
                if (value2.compareTo(BigDecimal.ZERO) > 0) {
                    sign = "+";
                }
                BigDecimal bigDecimal = PercentChanges.HUNDRED;
                // The fraction is scaled to a percent and cut to two places with rounding mode 1
                // (ROUND_DOWN, toward zero). For example, 0.012345 becomes 1.2345, then "1.23%",
                // then "+1.23%". For -0.005 the result is "-0.50%": the sign stays empty because
                // the minus is already in the number.
                BigDecimal asPercent = value2.multiply(PercentChanges.HUNDRED);
                Intrinsics.checkNotNullExpressionValue(asPercent, "asPercent");
                return Intrinsics.stringPlus(sign, StringsKt.trim(asPercent.setScale(2, 1) + "%").toString());
            case Name:
            case TotalValue:
            case Period:
            case Price:
            case Allocation:
            case DailyChange:
            case Quantity:
            case Positions:
            case CurrentMonthDailyAverageBalance:
            case TotalMonthlyInterestPaid:
                // These types are shown with plain formatting and no unit or sign handling.
                return Preconditions.formatPlain(item.getValue());
            case MonthlyInterestMinimumDailyBalance:
                BigDecimal value4 = item.getValue();
                // A missing minimum balance shows "--" instead of being formatted.
                if (value4 == null) {
                    return "--";
                }
                return Preconditions.formatPlain(value4);
            case YearlyInterestRate:
                BigDecimal value3 = item.getValue();
                if (value3 == null) {
                    return "--";
                }
                BigDecimal bigDecimal2 = PercentChanges.HUNDRED;
                // This uses the same truncating percent conversion as PctChange but adds no "+"
                // prefix. For example, 0.045 gives "4.50%".
                BigDecimal asPercent2 = value3.multiply(PercentChanges.HUNDRED);
                Intrinsics.checkNotNullExpressionValue(asPercent2, "asPercent");
                return StringsKt.trim(asPercent2.setScale(2, 1) + "%").toString();
            default:
                // Reached only for a StatsType constant not listed in the cases above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /* Formats the value in millions followed by the given suffix, or "N/A" when missing or zero. */
    public final String formatMillions(BigDecimal decimal, String postfix) {
        // Because equals is used, only a zero with scale 0 counts as missing. In that case the
        // result is "N/A " followed by the postfix.
        if (decimal == null || Intrinsics.areEqual(decimal, BigDecimal.ZERO)) {
            return Intrinsics.stringPlus("N/A ", postfix);
        }
        // The quotient is formatted with formatDecimal(…, 0, 1), then "M " and the postfix are
        // appended.
        return Preconditions.formatDecimal(decimal.divide(DecimalExtensionKt.getMILLION()), 0, 1) + "M " + postfix;
    }

    /* Builds the cell for the asset's period stat that matches the current filter. */
    public final Cell createDetails(AssetDetails currentAsset, AssetDetails otherAsset, PeriodFilter currentFilter) {
        Intrinsics.checkNotNullParameter(currentAsset, "currentAsset");
        Intrinsics.checkNotNullParameter(currentFilter, "currentFilter");
        // Scans the stats in order, skipping anything that is not a PeriodStat, and stops at the
        // first stat whose index equals the filter's hours. Later duplicates are ignored.
        Iterator<StatsItem> it = currentAsset.assetStats.iterator();
        StatsItem match = null;
        while (it.hasNext()) {
            StatsItem item = it.next();
            if (item instanceof StatsItem.PeriodStat && ((StatsItem.PeriodStat) item).index == currentFilter.hours) {
                match = item;
                break;
            }
        }
        // An asset with no stat for the chosen period yields no cell.
        if (match == null) {
            return null;
        }
        // The builder receives null as its first argument, together with the asset and the matched
        // stat.
        return this.formatter.buildCell(null, currentAsset, match);
    }
}
