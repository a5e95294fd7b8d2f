// Stands in for MPAndroidChart's Legend (MPAndroidChart is not served): the key of data set labels; every chart here switches it off
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
