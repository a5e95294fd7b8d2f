/*
 * Sets up a bar chart that only shows its bars: touch, the legend, the description and all three
 * axes are off. It starts with zero viewport offsets, so bars fill the view edge to edge. setMode
 * switches between that layout and fixed side insets, then redraws.
 */
package com.ralrotec.ui.details.presentation.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.ralrotec.utils.DensityUtils

class DetailsBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BarChart(context, attrs, 0) {
    init {
        setTouchEnabled(false)
        with(legend) {
            isEnabled = false
        }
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
    }

    fun setMode(mode: Mode) {
        when (mode) {
            Mode.PORTRAIT -> setViewPortOffsets(0f, 0f, 0f, 0f)
            // Landscape mode converts 16dp on the left and 106dp on the right to pixels at the
            // view's density. Top and bottom stay at zero.
            Mode.LANDSCAPE -> setViewPortOffsets(
                DensityUtils.dpToPx(16f, context).toFloat(),
                0f,
                DensityUtils.dpToPx(106f, context).toFloat(),
                0f
            )
        }
        invalidate()
    }

    enum class Mode {
        PORTRAIT, LANDSCAPE
    }
}
