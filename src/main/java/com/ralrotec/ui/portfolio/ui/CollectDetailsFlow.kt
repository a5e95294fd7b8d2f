/*
 * Feeds each details value to a new DetailsEmitter; the Nothing return type means it ends only by
 * cancellation.
 */
package com.ralrotec.ui.portfolio.ui

suspend fun PortfolioFragment.collectDetailsFlow(): Nothing = viewModel.detailsFlow
    .collect(DetailsEmitter(this))
