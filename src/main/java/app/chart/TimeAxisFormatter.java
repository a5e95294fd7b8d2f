/*
 * Formats chart x values, in seconds added to timeOffset, as date labels whose pattern follows the
 * selected period; the shared SimpleDateFormat keeps "KK a" until updatePattern re-patterns it.
 */
package app.chart;

import app.asset.PeriodFilter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TimeAxisFormatter extends ValueFormatter {
    public long timeOffset = 0;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("KK a");

    public final void updatePattern(PeriodFilter filter) {
        String pattern;
        SimpleDateFormat format = this.timeFormat;

        int period = filter.hours;
        // Period hours pick the pattern: 1 gives "HH:mma", 24 and any unlisted value "HHa", 168
        // "EEE", 720 "dd MMM", 8760 "MMM".
        if (period != 1) {
            if (period != 24) {
                if (period == 168) pattern = "EEE";
                else if (period == 720) pattern = "dd MMM";
                else if (period == 8760) pattern = "MMM";
                else pattern = "HHa";
            } else {
                pattern = "HHa";
            }
        } else {
            pattern = "HH:mma";
        }

        format.applyPattern(pattern);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // value and timeOffset are added as doubles and scaled to milliseconds: value 3600 with
        // timeOffset 1000 gives a Date at 4,600,000 ms.
        String time = this.timeFormat.format(
            new Date((long) (1000 * ((double) value + this.timeOffset)))
        );
        Intrinsics.checkNotNullExpressionValue(time, "simpleDateFormat.format(\u2026Value) * 1000).toLong()))");
        return time;
    }
}
