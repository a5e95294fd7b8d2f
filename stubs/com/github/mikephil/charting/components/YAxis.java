// Stands in for MPAndroidChart's YAxis (MPAndroidChart is not served): a vertical axis, left or right of the plot
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
