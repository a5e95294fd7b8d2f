// Stands in for MPAndroidChart's IBarLineScatterCandleBubbleDataSet (MPAndroidChart is not served): a data set drawn against x and y axes
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
}
