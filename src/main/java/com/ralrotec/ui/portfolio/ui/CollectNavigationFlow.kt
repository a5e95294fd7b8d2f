/*
 * Feeds navigation.navigationFlow() to a new NavigationEmitter, with the result type inferred from
 * collect.
 */
package com.ralrotec.ui.portfolio.ui

suspend fun PortfolioFragment.collectNavigationFlow() = viewModel.navigation.navigationFlow()
    .collect(NavigationEmitter(this))
