/*
 * Feeds the action handler's effects flow into an OpenOrdersCollector.
 */
package com.ralrotec.ui.portfolio.ui

internal suspend fun PortfolioFragment.collectOpenOrders() {
    viewModel.actionHandler.effects().collect(OpenOrdersCollector(this))
}
