package com.ralrotec.ui.portfolio.ui

import android.view.View
import analytics.AnalyticsDelegate

/**
 * Click handler: records the click, then opens the earn-yield screen.
 */
private class PortfolioFragmentSetupViews6(private val fragment: PortfolioFragment) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        AnalyticsDelegate.trackClick(fragment)
        fragment.viewModel.navigator.openEarnYield()
    }
}
