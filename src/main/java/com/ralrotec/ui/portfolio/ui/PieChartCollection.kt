/*
 * Collects the pie chart state flow through a PieChartCollector.
 */
package com.ralrotec.ui.portfolio.ui

internal suspend fun PortfolioFragment.collectPieChart() {
    viewModel.pieChartStateFlow.collect(PieChartCollector(this))
}
