/*
 * A line chart view that plots one or more series of percentage dynamics over time. It starts
 * compact, with no axes, legend, touch or margins. setMode switches to a landscape layout with
 * padded margins and visible time and percent axes. buildEntries turns a ChartData into chart
 * points, shifting each time by the offset of the same formatter that labels the x axis.
 */
package com.ralrotec.ui.details.presentation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ralrotec.R
import com.ralrotec.utils.DensityUtils
import app.chart.TimeAxisFormatter
import java.text.DecimalFormat

/**
 * The only constructor takes a non-null attrs, so the view is built with an attribute set, as when
 * inflated from a layout.
 */
class CompareDynamicsLineChart(context: Context, attrs: AttributeSet) :
    LineChart(context, attrs, 0) {

    /**
     * periods and dynamics pair by index: each dynamics value needs a period at the same index,
     * and extra periods are ignored.
     */
    data class ChartData(
        val periods: List<Long>,
        val dynamics: List<Float>,
        @ColorInt
        val color: Int,
        @DrawableRes
        val fillDrawable: Int
    )

    val axisColor = context.getColor(R.color.colorOnSurfaceAlt)
    val offsetLeft = DensityUtils.dpToPx(16f, context)
    /**
     * These offsets are applied only in LANDSCAPE. The wider right one leaves room for the
     * right-axis percent labels, since fixed viewport offsets stop the chart from sizing its
     * margins itself.
     */
    val offsetRight = DensityUtils.dpToPx(96f, context)
    val offsetTop = DensityUtils.dpToPx(16f, context)
    val offsetBottom = DensityUtils.dpToPx(16f, context)

    /**
     * One instance both labels the x axis and supplies timeOffset to buildEntries, so points and
     * labels use the same shift.
     */
    val xAxisFormatter = TimeAxisFormatter()

    init {
        setTouchEnabled(false)
        setDrawMarkers(false)
        legend.isEnabled = false
        description = Description().apply { isEnabled = false }

        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        setViewPortOffsets(0f, 0f, 0f, 0f)

        /**
         * Axes are styled here while still disabled, so setMode only has to switch them on or off.
         */
        axisRight.apply {
            setLabelCount(5, true)
            valueFormatter = PercentAxisFormatter()
            textColor = axisColor
            gridColor = Color.TRANSPARENT
            axisLineColor = Color.TRANSPARENT
            textSize = 14f
        }
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = axisColor
            gridColor = Color.TRANSPARENT
            disableGridDashedLine()
            setDrawGridLines(false)
            axisLineColor = axisColor
            valueFormatter = xAxisFormatter
            setLabelCount(5, true)
            setAvoidFirstLastClipping(true)
            spaceMin = 10f
            textSize = 12f
        }
    }

    // X values are shifted by the formatter's time offset so they stay small enough for float precision
    fun buildEntries(chartData: ChartData): List<Entry> {
        // With a timeOffset of 1,000,000, a period of 1,000,500 becomes x = 500f. Reading
        // periods[index] throws if periods is shorter than dynamics.
        return chartData.dynamics.mapIndexed { index, value ->
            Entry((chartData.periods[index] - xAxisFormatter.timeOffset).toFloat(), value)
        }
    }

    enum class Mode {
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Only offsets and axis visibility change, and the entries stay as they are. invalidate then
     * redraws the view with the new layout.
     */
    fun setMode(mode: Mode) {
        when (mode) {
            Mode.PORTRAIT -> {
                setViewPortOffsets(0f, 0f, 0f, 0f)
                xAxis.isEnabled = false
                axisRight.isEnabled = false
            }
            Mode.LANDSCAPE -> {
                setViewPortOffsets(offsetLeft.toFloat(), offsetTop.toFloat(), offsetRight.toFloat(), offsetBottom.toFloat())
                xAxis.isEnabled = true
                axisRight.isEnabled = true
            }
        }
        invalidate()
    }

    class PercentAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // A value of 3.5 gives "   3.50%", and 0.5 gives "   0.50%" because "#0" keeps one
            // integer digit.
            return buildString {
                append("   ")
                append(DecimalFormat("#0.00").format(value))
                append("%")
            }
        }
    }

    /** The chart's time axis. */
    val timeAxis: ChartTimeAxis get() = ChartTimeAxis(xAxisFormatter)

    /** The points of one series (the details screen's name for buildEntries). */
    fun createEntries(chartData: ChartData): List<Entry> = buildEntries(chartData)
}

/** A series' times (its periods). */
val CompareDynamicsLineChart.ChartData.timestamps: List<Long> get() = periods
