package com.ralrotec.ui.details.presentation

import app.asset.PeriodFilter
import app.chart.TimeAxisFormatter

/**
 * The time axis of a details chart (the name the details screen uses for the chart's
 * TimeAxisFormatter): the label pattern of the period and the time the x values count from.
 */
class ChartTimeAxis(private val formatter: TimeAxisFormatter) {
    fun setPeriod(filter: PeriodFilter) = formatter.updatePattern(filter)

    var startTime: Long
        get() = formatter.timeOffset
        set(value) {
            formatter.timeOffset = value
        }
}
