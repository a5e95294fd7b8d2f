/*
 * Builds pie-slice labels as the percent text from PercentFormatter, a space, and the entry's
 * label.
 */
package actions;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import kotlin.jvm.internal.Intrinsics;
public final class PiePercentFormatter extends PercentFormatter {
    public PiePercentFormatter(PieChart pieChart) {
        super(pieChart);
    }

    @Override
    public String getPieLabel(float fValue, PieEntry pieEntry) {
        // The check below matches only this exact text, so the superclass output must read "-0.0
        // %" for it to apply.
        String formattedData = String.valueOf(getFormattedValue(fValue));
        // Avoid showing a negative zero percentage
        if (Intrinsics.areEqual(formattedData, "-0.0 %")) {
            formattedData = "0.0 %";
        }
        // A null entry makes string concatenation print null after the space.
        return formattedData + ' ' + (pieEntry == null ? null : pieEntry.getLabel());
    }
}
