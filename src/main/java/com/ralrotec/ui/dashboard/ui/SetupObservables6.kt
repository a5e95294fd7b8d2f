/*
 * While the view is started, each item event goes to an ItemEventCollector bound to this fragment.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables6() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.itemEvents.collect(ItemEventCollector(this@setupObservables6))
    }
}
