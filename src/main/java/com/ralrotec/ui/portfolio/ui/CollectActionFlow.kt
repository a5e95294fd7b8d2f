/*
 * Feeds every action to a new ActionEmitter; the Nothing return type means collection ends only by
 * cancellation.
 */
package com.ralrotec.ui.portfolio.ui

suspend fun PortfolioFragment.collectActionFlow(): Nothing = viewModel.actionFlow
    .collect(ActionEmitter(this))
