/*
 * Turns each StatsItem of a portfolio position into a display Cell whose text depends on the stat
 * type, within the AbstractStatsBuilder framework. createCell picks a formatter for each
 * StatsType: plain number, currency, signed dollar amount, signed percent, change indicator, or
 * "--" for missing values. The static helpers do the string work and can be used alone.
 * getVisibleTypes returns the ten types in supportedStats, and Positions is the default type.
 */
package portfolio3;

import kotlin.collections.SetsKt;

import com.ralrotec.ui.dashboard.model.StatsType;

import app.ui.support.PercentChanges;

import dashboard2.Cell;

import util.Preconditions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import portfolio2.Portfolio;
import portfolio2.Position;

import resources.ResourceProvider;

import app.shared.SharedHelpers;

import stats.AbstractStatsBuilder;
import stats.StatsRowItem;
import stats.StatsSource;

import app.asset.StatsItem;

public final class StatsItemMapper extends AbstractStatsBuilder {
    public final ResourceProvider resourceProvider;
    /**
     * Returned by getVisibleTypes. createCell also formats types outside this set, such as
     * MarketCap and Name.
     */
    public final Set<StatsType> supportedStats = SetsKt.setOf(new StatsType[]{StatsType.Quantity, StatsType.TotalValue, StatsType.Price, StatsType.AverageCost, StatsType.ProfitOrLoss, StatsType.PctChange, StatsType.Allocation, StatsType.DailyChange, StatsType.CurrentMonthDailyAverageBalance, StatsType.TotalMonthlyInterestPaid});

    public StatsItemMapper(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.resourceProvider = resourceProvider;
    }

    public static final String formatOrDash(BigDecimal value) {
        // null becomes "--"; any other value, zero included, goes to formatNumber.
        return value == null ? "--" : Preconditions.formatNumber(value);
    }

    public static final String formatPercent(BigDecimal value) {
        BigDecimal hundred = PercentChanges.HUNDRED;
        // A null value throws here, so callers must pass a non-null value; formatSignedPercent
        // filters null first.
        BigDecimal multiply = value.multiply(PercentChanges.HUNDRED);
        Intrinsics.checkNotNullExpressionValue(multiply, "asPercent");
        // Rounding mode 1 is BigDecimal.ROUND_DOWN, which cuts digits after the second decimal
        // toward zero, so 12.349 gives "12.34%" and -12.349 gives "-12.34%".
        return StringsKt.trim(multiply.setScale(2, 1) + "%").toString();
    }

    public static final String formatSignedAmount(BigDecimal value) {
        // Positive values get a "+$" prefix in front of the formatted amount.
        if (Preconditions.orZero(value).compareTo(BigDecimal.ZERO) > 0) {
            return StringsKt.trim(Intrinsics.stringPlus("+$", Preconditions.formatAmount(value, 0, 1))).toString();
        } else if (Preconditions.orZero(value).compareTo(BigDecimal.ZERO) < 0) {
            // Moves the sign in front of the dollar sign.
            String amount = Preconditions.formatAmount(value, 0, 1);
            // Drops the first character of the formatted amount, then puts the raw value's first
            // character in front, which for a negative BigDecimal is always '-', followed by '$'.
            String substring = amount.substring(1, amount.length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(value).charAt(0));
            sb.append('$');
            sb.append(substring);
            return sb.toString();
        } else {
            // Values that orZero rates as zero are formatted with no sign.
            return Preconditions.formatAmount(value, 0, 1);
        }
    }

    public static final String formatSignedPercent(BigDecimal value) {
        // null and values equal to BigDecimal.ZERO show "--". equals on BigDecimal is
        // scale-sensitive, so 0.00 passes and prints "0.00%". Positive values get "+", and
        // negatives keep the "-" from formatPercent.
        return (value == null || Intrinsics.areEqual(value, BigDecimal.ZERO)) ? "--" : Intrinsics.stringPlus(value.compareTo(BigDecimal.ZERO) > 0 ? "+" : "", formatPercent(value));
    }

    @Override
    public Cell createCell(int i, StatsItem statsItem, StatsRowItem summary, StatsRowItem defaultTypeValue) {
        Object obj;
        CharSequence charSequence;
        Position position = (Position) summary;
        StatsItem matchingItem = null;
        Position position2 = (Position) defaultTypeValue;
        StatsType statsType = statsItem.type;
        if (!(position2 == null || position2.details == null)) {
            Iterator iterator = position2.details.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                if (((StatsItem) obj).type == statsItem.type) {
                    break;
                }
            }
            matchingItem = (StatsItem) obj;
        }
        ResourceProvider resourceProvider = this.resourceProvider;
        // Any type without a case below throws NoWhenBranchMatchedException, so a new StatsType
        // needs its own case here.
        switch (statsType) {
            case Quantity:
                charSequence = Preconditions.formatNumber(statsItem.getValue());
                break;
            case TotalValue:
            case Price:
            case AverageCost:
            case MonthlyInterestMinimumDailyBalance:
            case YearlyInterestRate:
            case Period:
            case MarketCap:
            case H24Volume:
            case H24High:
            case H24Low:
            case W52High:
            case W52Low:
            case Positions:
                // These thirteen price-like and market types share currency formatting.
                charSequence = Preconditions.formatCurrency(statsItem.getValue(), true);
                break;
            case ProfitOrLoss:
                charSequence = formatSignedAmount(statsItem.getValue());
                break;
            case PctChange:
            case Allocation:
                charSequence = formatSignedPercent(statsItem.getValue());
                break;
            case DailyChange:
                // A null value is passed through orZero before it reaches the change-indicator
                // builder.
                charSequence = SharedHelpers.buildChangeIndicator(Preconditions.orZero(statsItem.getValue()), resourceProvider);
                break;
            case CurrentMonthDailyAverageBalance:
            case TotalMonthlyInterestPaid:
                BigDecimal value = statsItem.getValue();
                // Zero is cleared to null, so formatOrDash shows "--" instead of a formatted zero.
                if (Preconditions.isNullOrZero(value)) {
                    value = null;
                }
                charSequence = formatOrDash(value);
                break;
            case Name:
                charSequence = "";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The Cell keeps the raw value next to its text, along with the row index i.
        return new Cell(charSequence, statsItem.getValue(), Integer.valueOf(i), null, 8);
    }

    @Override
    public Integer getDescriptionRes(StatsType statsType) {
        return null;
    }

    @Override
    public StatsType getDefaultType() {
        return StatsType.Positions;
    }

    @Override
    public String getPeriodLabel(StatsSource metaInfo) {
        Intrinsics.checkNotNullParameter((Portfolio) metaInfo, "metaInfo");
        // The label is fixed; metaInfo is only cast to Portfolio and checked to be non-null.
        return "Change";
    }

    @Override
    public Set<StatsType> getVisibleTypes() {
        return this.supportedStats;
    }

    public final Cell buildDeltaStat(BigDecimal newValue, BigDecimal oldValue) {
        // When oldValue is present, both values are scaled to two decimals with HALF_DOWN before
        // getUpdateDirection, so 1.005 becomes 1.00 and 1.006 becomes 1.01.
        if (oldValue != null) {
            BigDecimal scale = newValue.setScale(2, RoundingMode.HALF_DOWN);
            Intrinsics.checkNotNullExpressionValue(scale, "newValue.setScale(2, RoundingMode.HALF_DOWN)");
            BigDecimal scale2 = oldValue.setScale(2, RoundingMode.HALF_DOWN);
            Intrinsics.checkNotNullExpressionValue(scale2, "oldValue.setScale(2, RoundingMode.HALF_DOWN)");
            SharedHelpers.getUpdateDirection(scale, scale2);
        }
        return new Cell(Preconditions.formatDecimal(newValue, 0, 1), newValue, (Integer) null, null, 12);
    }
}
