/*
 * Renders each chart state onto the portfolio pie chart. A ShowPieChart state sorts items largest
 * first and keeps those above 3 percent. It caps the slice count to the chart's colour count and
 * adds an Others slice for the remainder. It then styles the data set and shows the chart, fading
 * it in if it was hidden. Any other state hides the pie group.
 */
package com.ralrotec.ui.portfolio.ui

import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import androidx.core.content.res.ResourcesCompat
import com.ralrotec.R
import com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel
import com.ralrotec.utils.resolveColor
import kotlinx.coroutines.flow.FlowCollector
import portfolio3.ValueDescComparator as BySizeDescending
import actions.PiePercentFormatter
import java.math.RoundingMode
import androidx.constraintlayout.widget.Group
import java.math.BigDecimal
import portfolio2.PieDataItem

internal class PieChartCollector(private val fragment: PortfolioFragment) : FlowCollector<PortfolioViewModel.ChartState> {

    override suspend fun emit(value: PortfolioViewModel.ChartState) {
        when (value) {
            is PortfolioViewModel.ChartState.ShowPieChart -> {
                fragment.requireView().findViewById<Group>(R.id.pieGroup)!!.apply {
                    // The group is hidden when there are no items or document results are present,
                    // yet the chart data below is still built and set.
                    visibility =
                        if (value.pieChartItems.isEmpty() || fragment.viewModel.documentResults().value != null) View.GONE else View.VISIBLE
                }

                val pie = fragment.requireView().findViewById<PortfolioPieChart>(R.id.portfolioPieChart)!!

                // Sorting first means the later take keeps the largest slices when the list is
                // capped.
                val entries = value.pieChartItems.sortedWith(BySizeDescending<PieDataItem>())
                    .filter { it.percentage > BigDecimal(3) }
                    .map {
                        // Percentages are rounded half-even to two places before the float
                        // conversion, so 12.345 becomes 12.34.
                        PieEntry(
                            it.percentage.setScale(2, RoundingMode.HALF_EVEN).toFloat(),
                            it.label
                        )
                    }.toMutableList()

                // True when the 3 percent filter dropped anything or there are more slices than
                // colours. In that case one slice colour
                // is held back for the Others slice.
                val groupOthers = entries.size < value.pieChartItems.size || entries.size > pie.sliceColorCount

                // With 6 colours and groupOthers true, at most 5 real slices are kept, leaving the
                // sixth colour for Others.
                val maxEntries = if (groupOthers)
                    pie.sliceColorCount - 1
                else
                    pie.sliceColorCount

                val pieData = if (entries.size > maxEntries) {
                    entries.take(maxEntries).toMutableList()
                } else {
                    entries
                }

                if (groupOthers) {
                    // Others is 100 minus the sum of the kept slices, not a sum of the dropped
                    // items. Kept slices of 40, 30 and 20 give an Others slice of 10.
                    val others = pieData.sumOf { it.value.toDouble() }
                    val otherLabel = pie.context.getString(R.string.portfolio_pie_chart_other)
                    pieData.add(
                        PieEntry(
                            100f - others.toFloat(),
                            otherLabel
                        )
                    )
                }

                val dataSet = PieDataSet(pieData, null)

                dataSet.sliceSpace = 0f
                dataSet.valueFormatter = PiePercentFormatter(pie)
                dataSet.valueTextSize = 12f
                dataSet.valueTypeface = ResourcesCompat.getFont(pie.context, R.font.roboto_regular)
                dataSet.setColors(pie.sliceColors, pie.context)
                dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                dataSet.valueLineColor = 0xFF112233.toInt()
                dataSet.valueTextColor = pie.context.resolveColor(R.color.colorOnSurface)
                dataSet.valueLinePart1Length = 0.9f
                dataSet.valueLinePart2Length = 0f

                val data = PieData(dataSet)

                pie.data = data

                // A fully visible chart is just redrawn. A hidden or transparent one is redrawn at
                // alpha 0, made visible, then faded in over 900 ms while slices grow over 1000 ms.
                // A visible chart with alpha strictly between 0 and 1 takes neither branch.
                if (pie.visibility == View.VISIBLE && pie.alpha == 1f) {
                    pie.invalidate()
                } else if (pie.visibility == View.INVISIBLE || pie.alpha == 0f) {
                    pie.invalidate()
                    pie.alpha = 0f
                    pie.visibility = View.VISIBLE

                    pie.animate()
                        .alpha(1f)
                        .setDuration(900)

                    pie.animateY(1000, Easing.EaseOutQuart)
                }
            }
            else -> {
                // Any state other than ShowPieChart hides the whole group and leaves the chart's
                // current data in place.
                fragment.requireView().findViewById<Group>(R.id.pieGroup)!!.apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
