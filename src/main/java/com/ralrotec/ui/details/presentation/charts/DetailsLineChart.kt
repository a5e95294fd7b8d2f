/*
 * Draws a price-over-time line chart that starts edge to edge with both axes hidden. In landscape
 * mode it adds padding, a bottom time axis and a right price axis. A custom touch listener turns
 * each drag into a dashed crosshair path, which onDraw strokes over the chart. The touched point,
 * shifted back by the time formatter's offset, goes to the registered GesturesListener.
 * pricingScale lives on the marker view and also sets the number of decimals on the price axis
 * labels.
 */
package com.ralrotec.ui.details.presentation.charts

import com.ralrotec.ui.details.presentation.ChartTimeAxis

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.chart.PriceMarkerView
import app.chart.TimeAxisFormatter
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.ralrotec.R
import com.ralrotec.utils.DensityUtils

class DetailsLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LineChart(context, attrs, 0) {
    private val axisTextColor: Int

    /**
     * Holds a resource id, not a resolved ARGB color.
     */
    var color: Int = R.color.graphColorPrimary

    var fillDrawable: Int = R.drawable.chart_gradient

    /**
     * These pixel insets are computed once at construction from the current density and are
     * applied only by LANDSCAPE mode.
     */
    private val offsetLeft = DensityUtils.dpToPx(16f, context)
    private val offsetRight = DensityUtils.dpToPx(106f, context)
    private val offsetTop = DensityUtils.dpToPx(6f, context)
    private val offsetBottom = DensityUtils.dpToPx(16f, context)
    private val xAxisFormatter = TimeAxisFormatter()
    /**
     * The touch listener rebuilds this path and onDraw strokes it. After reset() it is empty and
     * draws nothing, which is how the crosshair is hidden.
     */
    private val highlightPath = Path()
    private val crosshairPaint = Paint()
    private val marker = PriceMarkerView(context)
    private var gesturesListener: GesturesListener? = null
    /**
     * Delegates to the marker so the popup and the price axis labels share one decimal count. The
     * redraw lets the axis labels pick up the new scale.
     */
    var pricingScale: Int
        get() = marker.pricingScale
        set(value) {
            marker.pricingScale = value
            invalidate()
        }

    init {
        marker.chartView = this
        val highlightColor = context.getColor(R.color.colorPrimaryAction)
        axisTextColor = context.getColor(R.color.colorOnSurfaceAlt)
        setDrawMarkers(true)
        legend.isEnabled = false
        setMarker(marker)
        description = Description().apply {
            isEnabled = false
        }
        with(xAxis) {
            isEnabled = false
        }

        with(axisLeft) {
            isEnabled = false
        }
        with(axisRight) {
            isEnabled = false
        }
        setViewPortOffsets(0f, 0f, 0f, 0f)
        // The axis is styled here while still disabled. setMode only flips isEnabled, so this
        // styling shows once landscape mode turns the axis on.
        axisRight.apply {
            setLabelCount(5, true)
            valueFormatter = PriceAxisFormatter()
            textColor = axisTextColor
            // Fully transparent grid and axis line colors leave only the price labels visible.
            gridColor = 0x00000000
            axisLineColor = 0x00000000
            textSize = 14f
        }
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = axisTextColor
            disableGridDashedLine()
            setDrawGridLines(false)
            axisLineColor = axisTextColor
            gridColor = 0x00000000
            valueFormatter = xAxisFormatter
            setLabelCount(5, true)
            setAvoidFirstLastClipping(true)
            spaceMin = 0f
            textSize = 12f
            mLabelWidth = 40
        }
        crosshairPaint.apply {
            color = highlightColor
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 7f), 0f)
        }
        // Replaces the base chart's touch listener. This must run after the base constructor has
        // set its own, so every touch now goes through CrosshairTouchListener.
        mChartTouchListener = CrosshairTouchListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        // The path is drawn after the chart so the crosshair sits on top of the line and marker.
        super.onDraw(canvas)
        canvas.drawPath(highlightPath, crosshairPaint)
    }

    fun setMode(mode: Mode) {
        when (mode) {
            Mode.PORTRAIT -> {
                setViewPortOffsets(0f, 0f, 0f, 0f)
                with(xAxis) { isEnabled = false }
                with(axisRight) { isEnabled = false }
            }
            Mode.LANDSCAPE -> {
                setViewPortOffsets(
                    offsetLeft.toFloat(), offsetTop.toFloat(),
                    offsetRight.toFloat(), offsetBottom.toFloat()
                )
                with(xAxis) { isEnabled = true }
                with(axisRight) { isEnabled = true }
            }
        }
        invalidate()
    }

    fun setOnChartGesturesListener(gesturesListener: GesturesListener) {
        this.gesturesListener = gesturesListener
    }

    inner class CrosshairTouchListener(
        private val chart: BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>
    ) : ChartTouchListener<BarLineChartBase<out BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>>>(
        chart
    ) {
        // While moving, draws a dashed crosshair at the touched entry and reports it; on release clears it.
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Keeps a scrolling parent from taking over the gesture halfway through a drag.
            parent.requestDisallowInterceptTouchEvent(true)
            // Still feeds the base listener's gesture detector so its tap and fling callbacks keep
            // working.
            mGestureDetector.onTouchEvent(event)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_MOVE -> {
                    // Returns null when the touch point maps to no entry, for example when the
                    // chart has no data. The else branch then clears the crosshair.
                    val highlight = chart.getHighlightByTouchPoint(event.x, event.y)
                    highlight?.apply {
                        highlightPath.apply {
                            reset()
                            // Builds a horizontal line at the entry's y pixel and a vertical line
                            // at its x pixel. Both span the whole view, not just the content area.
                            moveTo(0f, yPx)
                            lineTo(this@DetailsLineChart.width.toFloat(), yPx)
                            moveTo(xPx, 0f)
                            lineTo(xPx, this@DetailsLineChart.height.toFloat())
                            moveTo(0f, yPx)
                            close()
                        }
                        invalidate()
                        // Entry x values are stored relative to the formatter's timeOffset, so
                        // adding it back gives the absolute time. For example, x 120 with an
                        // offset of 1000 is reported as 1120.0, paired with the entry's y.
                        gesturesListener?.onHighlighted(Pair(x.toDouble() + xAxisFormatter.timeOffset, y))
                    } ?: run {
                        highlightPath.reset()
                        invalidate()
                        gesturesListener?.onHighlightCleared()
                    }
                }
                // Lifting the finger or a cancelled gesture clears the crosshair and tells the
                // listener.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    highlightPath.reset()
                    invalidate()
                    gesturesListener?.onHighlightCleared()
                }
            }
            // Always consumes the event so this view keeps receiving the rest of the gesture.
            return true
        }
    }

    interface GesturesListener {
        fun onHighlighted(value: Pair<Double, Float>)

        fun onHighlightCleared()
    }

    enum class Mode {
        PORTRAIT, LANDSCAPE
    }

    inner class PriceAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // Uses the default locale. With scale 2, the value 1234.5 becomes five spaces, then
            // "$1,234.50" in a locale that groups with commas. The leading spaces push the label
            // away from the chart.
            return "     $" + "%,.${pricingScale}f".format(value)
        }
    }

    /** The chart's time axis. */
    val timeAxis: ChartTimeAxis get() = ChartTimeAxis(xAxisFormatter)
}
