/*
 * Drives the currency details screen while the user drags over the line chart. A highlight shows
 * the touched price and time and pauses live ticker updates. Clearing the highlight resumes
 * updates and restores the current price. Both callbacks go through the fragment's presenter: they
 * read its latest ticker, details, filter and mapper, and write results to its view. onHighlighted
 * sets suppressUpdates to true and onHighlightCleared sets it back, so the two are expected to
 * alternate.
 */
package ui.fragments.bindings;

import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.details.presentation.charts.DetailsLineChart;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.asset.AssetDetails;
import app.asset.PeriodFilter;
import app.asset.StatsItem;
import app.chart.CurrencyDetailsView;
import dashboard.DetailsTableMapper;
import dashboard2.Cell;
import stats.CoinStatsBuilder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class CurrencyDetailsChartListener implements DetailsLineChart.GesturesListener {
    public final CurrencyDetailsFragment fragment;

    public CurrencyDetailsChartListener(CurrencyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaying latestTicker after lifting suppressUpdates applies any ticker that arrived during
     * the highlight. With no ticker yet, only the price cell below is refreshed. A null details
     * leaves both the formatted input and the cell value null.
     */
    @Override
    public void onHighlightCleared() {
        CurrencyDetailsPresenter presenter = this.fragment.getPresenter();
        presenter.suppressUpdates = false;
        AssetDetails assetDetails = presenter.latestTicker;
        if (assetDetails != null) {
            presenter.updateTicker(assetDetails);
        }
        CurrencyDetailsView view = (CurrencyDetailsView) presenter.d;
        app.dashboard.bar.AssetDetails details = presenter.details;
        BigDecimal bigDecimal = details == null ? null : details.price;
        app.dashboard.bar.AssetDetails currentDetails = presenter.details;
        view.showItem(new Cell(util.Preconditions.formatCurrency(bigDecimal, false, 1), currentDetails != null ? currentDetails.price : null, null, null, 12));
    }

    @Override
    public void onHighlighted(Pair<Double, Float> pair) {
        CurrencyDetailsPresenter presenter = this.fragment.getPresenter();
        // Going through String.valueOf keeps the float's short decimal form: 1.1f becomes
        // BigDecimal 1.1, while new BigDecimal(1.1f) would hold the full binary expansion
        // 1.10000002384185791015625.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(pair.getSecond().floatValue()));
        presenter.suppressUpdates = true;
        ((CurrencyDetailsView) presenter.d).showItem(new Cell(util.Preconditions.formatCurrency(bigDecimal, false, 1), bigDecimal, null, null, 12));
        CurrencyDetailsView view = (CurrencyDetailsView) presenter.d;
        DetailsTableMapper detailsTableMapper = presenter.detailsMapper;
        PeriodFilter currentFilter = presenter.currentFilter;
        double seconds = pair.getFirst().doubleValue();
        // This getClass call, and the later one on statsMapper, only force a NullPointerException
        // if the mapper is null.
        detailsTableMapper.getClass();
        Intrinsics.checkNotNullParameter(currentFilter, "filter");
        // The x value is scaled by 1000 into a long.
        long millis = (long) (seconds * 1000);
        // The filter's hours pick the label format. A value of 1 gives day, month and 24-hour
        // time, 24 gives day, month and a 12-hour clock with AM/PM, and any other value gives
        // month, day and year.
        int interval = currentFilter.hours;
        String pattern = interval != 1 ? interval != 24 ? "MMM dd yyyy" : "dd MMM, KK a" : "dd MMM, HH:mm";
        ZoneId zoneId = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(zoneId, "systemDefault()");
        Instant instant = Instant.ofEpochMilli(millis);
        Objects.requireNonNull(instant);
        LocalDateTime dateTime = ZonedDateTime.ofInstant(instant, zoneId).toLocalDateTime();
        // Locale.US fixes the month names and AM/PM marker regardless of the device language,
        // while the zone stays the device default.
        Locale locale = Locale.US;
        String formattedDate = DateTimeFormatter.ofPattern(pattern, locale).withZone(zoneId).format(dateTime);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "ofPattern(pattern, Local\u2026(zoneId).format(dateTime)");
        DetailsTableMapper statsMapper = presenter.detailsMapper;
        AssetDetails assetDetails = presenter.latestTicker;
        PeriodFilter currentFilter2 = presenter.currentFilter;
        statsMapper.getClass();
        Intrinsics.checkNotNullParameter(currentFilter2, "currentFilter");
        Cell cell = null;
        StatsItem statsItem = null;
        Iterable<?> assetStats;
        // Takes the first PeriodStat whose index equals the filter's hours, for example the stat
        // with index 24 under a 24-hour filter. With no ticker, no stats or no match, cell stays
        // null and showMetric gets only the date.
        if (assetDetails != null && (assetStats = assetDetails.assetStats) != null) {
            Iterator<?> iterator = assetStats.iterator();
            while (iterator.hasNext()) {
                StatsItem candidate = (StatsItem) iterator.next();
                if (candidate instanceof StatsItem.PeriodStat && ((StatsItem.PeriodStat) candidate).index == currentFilter2.hours) {
                    statsItem = candidate;
                    break;
                }
            }
        }
        if (statsItem != null) {
            CoinStatsBuilder formatter = statsMapper.formatter;
            Objects.requireNonNull(formatter);
            cell = new Cell(formatter.formatValue(statsItem, bigDecimal, formatter.resources), bigDecimal, null, null, 12);
        }
        view.showMetric(formattedDate, cell);
    }
}
