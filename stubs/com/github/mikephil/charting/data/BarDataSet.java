// Stands in for MPAndroidChart's BarDataSet (MPAndroidChart is not served): a row of bars
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarLineScatterCandleBubbleDataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
