/*
 * Turns dashboard data into view models for a sortable stats table: header labels with sort
 * arrows, and one row of cells per item. Subclasses supply the visible columns, the default
 * column, optional description resources, the period label and how a single cell is rendered,
 * while the final methods here do the shared work. buildSummary calls buildStat for the default
 * column and then for each visible column. buildRows walks the items, pairs each with a same-id
 * entry from an optional second list and asks createCell for each visible column. The metaInfo
 * source is only read for its sort selection and for the period label.
 */
package stats;

import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.dashboard.ui.viewmodel.SelectState;

import app.asset.SortOption;
import app.asset.StatsItem;

import app.asset.StatsItem.AllocationStat;
import app.asset.StatsItem.AverageCostStat;
import app.asset.StatsItem.CurrentMonthDailyAverageBalanceStat;
import app.asset.StatsItem.DailyChangeStat;
import app.asset.StatsItem.H24HighStat;
import app.asset.StatsItem.H24LowStat;
import app.asset.StatsItem.H24VolumeStat;
import app.asset.StatsItem.MarketCapStat;
import app.asset.StatsItem.MonthlyInterestMinimumDailyBalanceStat;
import app.asset.StatsItem.PctChangeStat;
import app.asset.StatsItem.PeriodStat;
import app.asset.StatsItem.PriceStat;
import app.asset.StatsItem.ProfitOrLossStat;
import app.asset.StatsItem.QuantityStat;
import app.asset.StatsItem.TotalMonthlyInterestPaidStat;
import app.asset.StatsItem.TotalValueStat;
import app.asset.StatsItem.W52HighStat;
import app.asset.StatsItem.W52LowStat;
import app.asset.StatsItem.YearlyInterestRateStat;

import dashboard2.ArrowedTextViewModel;
import dashboard2.Asset;
import dashboard2.Cell;
import dashboard2.DashboardHeaderViewModel;
import dashboard2.MarketTableRowModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

/**
 * M supplies the sort state and the period-label data; Item is one table row's data together with
 * its per-stat metrics.
 */
public abstract class AbstractStatsBuilder<M extends StatsSource, Item extends StatsRowItem> {
  /**
   * Column order in headers and rows follows this set's iteration order, and the index in that
   * order becomes each cell's position.
   */
  public abstract Set<StatsType> getVisibleTypes();
  public abstract StatsType getDefaultType();
  /**
   * May return null for columns without a description; the value is passed unchanged into the
   * header view model.
   */
  public abstract Integer getDescriptionRes(StatsType type);
  public abstract String getPeriodLabel(M metaInfo);
  /**
   * May return null, and buildRows then leaves that column out of the row; the last argument is
   * null when the second list has no entry with the same id.
   */
  public abstract Cell createCell(
    int position,
    StatsItem metric,
    Item hourlyResult,
    Item twentyFourHourResult
  );

  /**
   * Maps the column type to a fixed header label, except Period, whose text comes from the
   * subclass, then sets the arrow state from the source's sort selection. A type without a case
   * here throws NoWhenBranchMatchedException, so a new StatsType needs a label before it can be
   * shown.
   */
  public final ArrowedTextViewModel buildStat(final StatsType type, final M metaInfo) {
    String label;
    switch (type) {
      case Name:
        label = "Assets";
        break;
      case Price:
        label = "Price";
        break;
      case Period:
        label = getPeriodLabel(metaInfo);
        break;
      case MarketCap:
        label = "Market Cap";
        break;
      case H24Volume:
        label = "24H Volume";
        break;
      case H24High:
        label = "24H High";
        break;
      case H24Low:
        label = "24H Low";
        break;
      case W52High:
        label = "52W High";
        break;
      case W52Low:
        label = "52W Low";
        break;
      case Quantity:
        label = "Quantity";
        break;
      case TotalValue:
        label = "Value";
        break;
      case AverageCost:
        label = "Avg. Cost";
        break;
      case ProfitOrLoss:
        label = "Profit/Loss";
        break;
      case PctChange:
        label = "Pct. Change";
        break;
      case Allocation:
        label = "Allocation";
        break;
      case DailyChange:
        label = "1D Change";
        break;
      case Positions:
        label = "Positions";
        break;
      case MonthlyInterestMinimumDailyBalance:
        label = "Req Monthly Avg";
        break;
      case YearlyInterestRate:
        label = "Annual %";
        break;
      case CurrentMonthDailyAverageBalance:
        label = "Month Avg. Bal.";
        break;
      case TotalMonthlyInterestPaid:
        label = "Rewards Earned";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    Integer descriptionRes = getDescriptionRes(type);
    // The sort direction only applies when the current selection is this column
    SortOption selection = metaInfo.getSelection();
    // ascending stays null, giving no arrow, when there is no selection or when it sorts another
    // column; e.g. a selection on Price with ascending false gives DOWN on the Price header and
    // NONE on every other header.
    Boolean ascending = null;
    if (selection != null) {
      if (selection.statsType != type) {
        selection = null;
      }
      if (selection != null) {
        ascending = selection.ascending;
      }
    }
    SelectState state;
    if (ascending == null) {
      state = SelectState.NONE;
    } else if (Boolean.TRUE.equals(ascending)) {
      state = SelectState.UP;
    } else {
      if (!Boolean.FALSE.equals(ascending)) {
        throw new NoWhenBranchMatchedException();
      }
      state = SelectState.DOWN;
    }
    return new ArrowedTextViewModel(type, label, descriptionRes, state);
  }

  /**
   * The default column's header is built separately and does not have to be one of the visible
   * types; the visible headers keep the set's iteration order.
   */
  public final DashboardHeaderViewModel buildSummary(final M metaInfo) {
    ArrowedTextViewModel defaultStat = buildStat(getDefaultType(), metaInfo);
    Set<StatsType> visibleTypes = getVisibleTypes();
    // The initial capacity is the set's size, because a Set is a Collection; the fallback of 10 is
    // used only for iterables that are not collections.
    ArrayList<ArrowedTextViewModel> stats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleTypes, 10));
    for (StatsType type : visibleTypes) {
      stats.add(buildStat(type, metaInfo));
    }
    return new DashboardHeaderViewModel(defaultStat, stats);
  }

  /**
   * Produces one row per entry of items, in input order. selectedItemId and favoriteIdSet only set
   * flags on each row's Asset, and a null favoriteIdSet marks nothing as a favourite. second is
   * optional and is only searched for the entry that shares each item's id.
   */
  public final List<MarketTableRowModel> buildRows(
    final String selectedItemId,
    final List<? extends Item> items,
    final List<? extends Item> second,
    final Set<String> favoriteIdSet
  ) {
    ArrayList<MarketTableRowModel> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
    for (Item x : items) {
      Set<StatsType> visibleTypes = getVisibleTypes();
      // The selected flag uses Objects.equals, so a null selectedItemId matches an item whose id
      // is also null.
      Asset asset = new Asset(
        x.getId(),
        x.getName(),
        Objects.equals(x.getId(), selectedItemId),
        x.isActive(),
        (favoriteIdSet == null) ? false : favoriteIdSet.contains(x.getId())
      );
      // Linear search per item that keeps the first same-id entry, so n items and m second entries
      // cost up to n times m comparisons; later duplicates are ignored.
      Item matchingItem = null;
      if (second != null) {
        for (Item candidate : second) {
          if (Objects.equals(candidate.getId(), x.getId())) {
            matchingItem = candidate;
            break;
          }
        }
      }
      ArrayList<Cell> cells = new ArrayList<>();
      // position is the index within the visible types and is counted before any cell is skipped,
      // so skipped columns leave gaps; e.g. visible [Price, Name, MarketCap] for an item without a
      // Name metric yields cells at positions 0 and 2.
      for (IndexedValue<StatsType> indexed : CollectionsKt.withIndex(visibleTypes)) {
        int position = indexed.getIndex();
        StatsType type = indexed.getValue();
        StatsItem metric = null;
        // The first metric of this type wins; later metrics of the same type in the item's list
        // are ignored.
        for (StatsItem candidate : x.getMetrics()) {
          if (candidate.type == type) {
            metric = candidate;
            break;
          }
        }
        Cell cell;
        // When the item lacks a metric for this column, most types get a zero-valued or
        // null-valued stat so the column still renders; Name and Positions get none, so their
        // column is dropped from this row, and a type with no case here throws.
        if (metric == null) {
          // Placeholder metric for a stat the item does not report
          switch (type) {
            case Period:
              metric = new PeriodStat(0, null, 3);
              break;
            case Price:
              metric = new PriceStat(BigDecimal.ZERO);
              break;
            case ProfitOrLoss:
              metric = new ProfitOrLossStat(BigDecimal.ZERO);
              break;
            case MarketCap:
              metric = new MarketCapStat(BigDecimal.ZERO);
              break;
            case H24Volume:
              metric = new H24VolumeStat(BigDecimal.ZERO);
              break;
            case H24High:
              metric = new H24HighStat(BigDecimal.ZERO);
              break;
            case H24Low:
              metric = new H24LowStat(BigDecimal.ZERO);
              break;
            case W52High:
              metric = new W52HighStat(BigDecimal.ZERO);
              break;
            case W52Low:
              metric = new W52LowStat(BigDecimal.ZERO);
              break;
            case Quantity:
              metric = new QuantityStat(BigDecimal.ZERO);
              break;
            case TotalValue:
              metric = new TotalValueStat(BigDecimal.ZERO);
              break;
            case AverageCost:
              metric = new AverageCostStat(BigDecimal.ZERO);
              break;
            case PctChange:
              metric = new PctChangeStat(BigDecimal.ZERO);
              break;
            case Allocation:
              metric = new AllocationStat(null, 1);
              break;
            case DailyChange:
              metric = new DailyChangeStat(null, 1);
              break;
            case MonthlyInterestMinimumDailyBalance:
              metric = new MonthlyInterestMinimumDailyBalanceStat(null);
              break;
            case YearlyInterestRate:
              metric = new YearlyInterestRateStat(null);
              break;
            case CurrentMonthDailyAverageBalance:
              metric = new CurrentMonthDailyAverageBalanceStat(null, 1);
              break;
            case TotalMonthlyInterestPaid:
              metric = new TotalMonthlyInterestPaidStat(null, 1);
              break;
            case Name:
            case Positions:
              metric = null;
              break;
            default:
              throw new NoWhenBranchMatchedException();
          }
          // A null here comes only from the Name and Positions branches.
          if (metric == null) {
            cell = null;
          } else {
            cell = createCell(position, metric, x, matchingItem);
          }
        } else {
          cell = createCell(position, metric, x, matchingItem);
        }
        // Null cells are dropped, whether they come from a missing Name or Positions metric or
        // from createCell returning null.
        if (cell == null) {
          continue;
        }
        cells.add(cell);
      }
      rows.add(new MarketTableRowModel(asset, cells));
    }
    return rows;
  }
}
