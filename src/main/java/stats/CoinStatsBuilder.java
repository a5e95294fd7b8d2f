/*
 * Stats table builder for coin assets, with a fixed set of ten market and reward columns, Name as
 * the default column and period-based change labels. Each cell's text comes from formatValue,
 * which picks a formatter by the stat's type and uses the coin's current price for the change
 * columns. getFilterLabel turns a period filter's hour count into a short label that both the
 * filter tabs and the Period column header use.
 */
package stats;

import app.shared.SharedHelpers;

import com.ralrotec.R;
import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.utils.DecimalExtensionKt;

import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.asset.PeriodFilter;
import app.asset.StatsItem;

import util.Preconditions;

import app.ui.support.PercentChanges;

import dashboard2.Cell;
import dashboard2.TabViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import resources.ResourceProvider;

public final class CoinStatsBuilder extends AbstractStatsBuilder<DashboardState, AssetDetails> {
  public final ResourceProvider resources;

  public final Set<StatsType> visibleTypes;

  @Override
  public Set<StatsType> getVisibleTypes() {
    return this.visibleTypes;
  }

  @Override
  public StatsType getDefaultType() {
    return StatsType.Name;
  }

  /**
   * Only the two monthly-rewards columns carry a description resource; every other listed type
   * returns null, and an unlisted type throws.
   */
  @Override
  public Integer getDescriptionRes(final StatsType type) {
    Integer descriptionRes;
    switch (type) {
      case MonthlyInterestMinimumDailyBalance:
        descriptionRes = R.string.monthly_rewards_minimum_daily_balance_description;
        break;
      case YearlyInterestRate:
        descriptionRes = R.string.monthly_rewards_rate_description;
        break;
      case Name:
      case Period:
      case Price:
      case ProfitOrLoss:
      case MarketCap:
      case H24Volume:
      case H24High:
      case H24Low:
      case W52High:
      case W52Low:
      case Quantity:
      case TotalValue:
      case AverageCost:
      case PctChange:
      case Allocation:
      case DailyChange:
      case Positions:
      case CurrentMonthDailyAverageBalance:
      case TotalMonthlyInterestPaid:
        descriptionRes = null;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return descriptionRes;
  }

  /**
   * Trimmed so that an unrecognised hour count, whose label is empty, gives just "Change"; a
   * 24-hour filter gives "1D Change".
   */
  @Override
  public String getPeriodLabel(final DashboardState metaInfo) {
    return StringsKt.trim(getFilterLabel(metaInfo.selectedFilter) + " Change").toString();
  }

  /**
   * Delegates to buildCell with the row's item and the stat; position is boxed to Integer on the
   * way.
   */
  @Override
  public Cell createCell(
    final int position,
    final StatsItem stat,
    final AssetDetails coin,
    final AssetDetails value
  ) {
    return buildCell(
      position,
      coin,
      stat
    );
  }

  /**
   * Chooses a formatter by stat type. Null values for the minimum-balance and annual-rate columns,
   * such as the placeholders that buildRows creates, fall through to "--"; the other branches pass
   * the value straight to their formatter.
   */
  public final CharSequence formatValue(
    final StatsItem item,
    final BigDecimal price,
    final ResourceProvider resources
  ) {
    StatsType type = item.type;
    switch (type) {
      case MonthlyInterestMinimumDailyBalance: {
        BigDecimal value = item.getValue();
        if (value == null) {
          break;
        }
        return Preconditions.formatCurrency(value);
      }
      case YearlyInterestRate: {
        BigDecimal value = item.getValue();
        if (value != null) {
          // The product is truncated to two decimals rather than rounded, because
          // RoundingMode.DOWN moves toward zero; e.g. 4.567 becomes 4.56 and -4.567 becomes -4.56.
          BigDecimal asPercent = value.multiply(PercentChanges.HUNDRED);
          return StringsKt.trim(asPercent.setScale(2, RoundingMode.DOWN) + "%").toString();
        }
        break;
      }
      case Name:
        return "";
      // Change columns show the percent change between the stat's value and the coin's current
      // price, which buildCell passes in.
      case Period:
      case DailyChange:
        return SharedHelpers.buildChangeIndicator(
          PercentChanges.percentChange(Preconditions.checkNotNull(item.getValue()), price),
          resources
        );
      case Price:
      case H24High:
      case H24Low:
      case W52High:
      case W52Low:
        return Preconditions.formatPrice(item.getValue(), false, 1);
      case ProfitOrLoss:
      case Quantity:
      case TotalValue:
      case AverageCost:
      case PctChange:
      case Allocation:
      case Positions:
        return Preconditions.formatDecimal(item.getValue(), 0, 1);
      case MarketCap:
      case H24Volume:
        return formatMarketCap(item.getValue());
      case CurrentMonthDailyAverageBalance:
      case TotalMonthlyInterestPaid:
        return Preconditions.formatCurrency(item.getValue());
      default:
        throw new NoWhenBranchMatchedException();
    }
    return "--";
  }

  /**
   * Expresses the value in millions with an "M" suffix and is used for both market cap and 24-hour
   * volume.
   */
  public final String formatMarketCap(final BigDecimal value) {
    return Preconditions.formatDecimal(
      Preconditions.checkNotNull(value).divide(DecimalExtensionKt.getMILLION()),
      0,
      1
    ) + "M";
  }

  /**
   * Formats the text against the item's current price and also stores that price on the cell.
   */
  public final Cell buildCell(
    final Integer position,
    final AssetDetails item,
    final StatsItem stat
  ) {
    CharSequence text = formatValue(stat, item.getPrice(), this.resources);
    BigDecimal price = item.getPrice();
    return new Cell(text, price, position, null, 8);
  }

  /**
   * Creates one tab per filter, in input order, keyed by the filter's hour count.
   */
  public final List<TabViewModel> buildFilterItems(final List<PeriodFilter> filters) {
    ArrayList<TabViewModel> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
    for (PeriodFilter b : filters) {
      tabs.add(new TabViewModel(b.hours, getFilterLabel(b)));
    }
    return tabs;
  }

  /**
   * The known hour counts are 1, 24, 168 (7 days), 720 (30 days) and 8760 (365 days); any other
   * count yields an empty label.
   */
  public final String getFilterLabel(final PeriodFilter filter) {
    return (filter.hours == 1) ? "1H" :
      (filter.hours == 24) ? "1D" :
      (filter.hours == 168) ? "1W" :
      (filter.hours == 720) ? "1M" :
      (filter.hours == 8760) ? "1Y" :
    /* else -> */
      "";
  }

  public CoinStatsBuilder(final ResourceProvider resources) {
    super();
    this.resources = resources;
    // Header and row column order follows this array order, because Kotlin's toSet keeps iteration
    // order. Name is absent, so its header appears only as the default column.
    this.visibleTypes = ArraysKt.toSet(new StatsType[] {
      StatsType.Price,
      StatsType.Period,
      StatsType.MarketCap,
      StatsType.H24Volume,
      StatsType.H24High,
      StatsType.H24Low,
      StatsType.W52High,
      StatsType.W52Low,
      StatsType.YearlyInterestRate,
      StatsType.MonthlyInterestMinimumDailyBalance,
    });
  }
}
