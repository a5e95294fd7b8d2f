/*
 * Configures a pie chart as a fixed, non-interactive display: touch, entry labels, centre hole,
 * legend and description are all turned off, and values are shown as percentages. It also exposes
 * six colour resource IDs for the slices.
 */
package com.ralrotec.ui.portfolio.ui

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.ralrotec.R

class PortfolioPieChart(context: Context, attributeSet: AttributeSet?)
    : PieChart(context, attributeSet) {

    /**
     * Holds R.color resource IDs rather than resolved ARGB colour values.
     */
    val sliceColors = intArrayOf(
        R.color.chart_one,
        R.color.chart_two,
        R.color.chart_three,
        R.color.chart_four,
        R.color.chart_five,
        R.color.chart_six
    )

    /**
     * Always six, the size of the array above.
     */
    val sliceColorCount = sliceColors.size

    init{
        setExtraOffsets(12f, 12f, 12f, 12f)
        setDrawEntryLabels(false)
        setTouchEnabled(false)
        rotationAngle = 0f
        isDrawHoleEnabled = false
        setUsePercentValues(true)
        description = Description().apply {
            isEnabled = false
        }
        legend.isEnabled = false
        // Passing null clears any highlighted slice.
        highlightValues(null)
    }
}
