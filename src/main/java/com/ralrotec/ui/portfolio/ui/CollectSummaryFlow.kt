/*
 * Feeds each summary to a new SummaryEmitter; the Nothing return type means it ends only by
 * cancellation.
 */
package com.ralrotec.ui.portfolio.ui

suspend fun PortfolioFragment.collectSummaryFlow(): Nothing = viewModel.summaryFlow
    .collect(SummaryEmitter(this))
