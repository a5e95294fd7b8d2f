/*
 * Turns interest stats into table cells for the interest screen. Only the yearly rate and minimum
 * daily balance types are visible, Name is the default type, and there is no period label or
 * description resource. createCell maps each StatsType to display text and wraps it, together with
 * the raw value and the row index, in a Cell.
 */
package interest2;

import com.ralrotec.ui.dashboard.model.StatsType;

import java.math.BigDecimal;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import stats.StatsRowItem;
import dashboard2.Cell;
import app.ui.support.PercentChanges;
import stats.AbstractStatsBuilder;
import app.asset.StatsItem;
import stats.StatsSource;

public final class WelneVexStatsFormatter extends AbstractStatsBuilder {
   public final Set<StatsType> supportedStatsTypes;

   @Override
   public StatsType getDefaultType() {
      return StatsType.Name;
   }

   @Override
   public String getPeriodLabel(StatsSource metaInfo) {
      return "";
   }

   @Override
   public Set<StatsType> getVisibleTypes() {
      return this.supportedStatsTypes;
   }

   @Override
   public Cell createCell(int row, StatsItem metric, StatsRowItem asset, StatsRowItem otherAsset) {
      String text;
      switch (metric.type) {
         case MonthlyInterestMinimumDailyBalance: {
            BigDecimal balance = metric.getValue();
            // A missing value shows as a double dash instead of a formatted number.
            if (balance == null) {
               text = "--";
            } else {
               text = util.Preconditions.formatCurrency(balance);
            }
            break;
         }
         case YearlyInterestRate: {
            BigDecimal rate = metric.getValue();
            if (rate == null) {
               text = "--";
            } else {
               // With HUNDRED as 100, a rate of 0.12345 becomes 12.345, is cut to 12.34 and shows
               // as 12.34%; a rate of 0.05 shows as 5.00%.
               BigDecimal yearlyRate = rate.multiply(PercentChanges.HUNDRED);
               // scale 2 with rounding mode 1 (round down)
               text = StringsKt.trim(yearlyRate.setScale(2, 1) + "%").toString();
            }
            break;
         }
         case Name:
         case DailyChange:
         case Period:
         case MarketCap:
         case H24Volume:
         case AverageCost:
         case TotalValue:
         case Quantity:
         case ProfitOrLoss:
         case Allocation:
         case PctChange:
         case Positions:
         case Price:
         case H24High:
         case H24Low:
         case W52High:
         case W52Low:
         case CurrentMonthDailyAverageBalance:
         case TotalMonthlyInterestPaid:
            // Types this table does not show get empty text but still carry their value into the
            // Cell.
            text = "";
            break;
         // A StatsType constant without a case above ends here and throws
         // NoWhenBranchMatchedException.
         default:
            throw new NoWhenBranchMatchedException();
      }

      return new Cell(text, metric.getValue(), Integer.valueOf(row), null, 8);
   }

   @Override
   public Integer getDescriptionRes(StatsType statsType) {
      return null;
   }

   public WelneVexStatsFormatter() {
      this.supportedStatsTypes = SetsKt.setOf(new StatsType[]{StatsType.YearlyInterestRate,
              StatsType.MonthlyInterestMinimumDailyBalance});
   }
}
