// Stands in for MPAndroidChart's BarData (MPAndroidChart is not served): a bar chart's bars
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }
}
