// Stands in for MPAndroidChart's IDataSet (MPAndroidChart is not served): a labelled list of entries
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();
}
