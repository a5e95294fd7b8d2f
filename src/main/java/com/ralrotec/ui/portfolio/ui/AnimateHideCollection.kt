/*
 * Collects the view model's ready flow through an AnimateHideCollector.
 */
package com.ralrotec.ui.portfolio.ui

internal suspend fun PortfolioFragment.collectAnimateHide() {
    viewModel.isReadyFlow.collect(AnimateHideCollector(this))
}
