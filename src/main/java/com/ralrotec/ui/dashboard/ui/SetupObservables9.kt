/*
 * Rebuilds the tab layout from each filters emission while the view is started, passing the
 * selected index and an UpdateFiltersHandler for this fragment.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrotec.R
import com.ralrotec.ui.custom.VoyagerTabLayout

internal suspend fun DashboardFragment.setupObservables9() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.filters.collect {
            // A null emission is skipped, and otherwise the pair splits into filters and selected
            // index.
            val (filters, selectedIndex) = it ?: return@collect
            requireView().findViewById<VoyagerTabLayout>(R.id.tabLayout)!!
                .setTabs(
                    filters,
                    selectedIndex,
                    UpdateFiltersHandler(this@setupObservables9),
                )
        }
    }
}
