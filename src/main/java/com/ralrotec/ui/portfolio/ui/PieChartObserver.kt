/*
 * Collects pie chart states while the view is at least STARTED, restarting each time it returns.
 */
package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PortfolioFragment.observePieChart() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectPieChart()
    }
}
