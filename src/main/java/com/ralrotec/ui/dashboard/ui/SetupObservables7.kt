/*
 * Feeds each market item list into the market table while the view is started.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables7() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.marketItems.collect {
            // A null emission leaves the table's current items as they are.
            marketTable.items = it ?: return@collect
        }
    }
}
