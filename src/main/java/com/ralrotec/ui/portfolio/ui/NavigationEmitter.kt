package com.ralrotec.ui.portfolio.ui

import actions.PortfolioNavigation
import kotlinx.coroutines.flow.FlowCollector

/** Runs each navigation action of the portfolio on the fragment (the same handling as ActionEmitter's). */
class NavigationEmitter(private val fragment: PortfolioFragment) : FlowCollector<PortfolioNavigation> {
    override suspend fun emit(value: PortfolioNavigation) = ActionEmitter(fragment).emit(value)
}
