package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralrotec.R
import com.ralrotec.ui.custom.VoyagerTabLayout

private suspend fun DashboardFragment.setupObservables() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.filters.collect {
            // A null emission skips rebuilding the tabs; otherwise the pair gives the tab list and
            // the selected tab's index.
            val (filters, selectedIndex) = it ?: return@collect
            (`_$_findCachedViewById`(R.id.tabLayout) as VoyagerTabLayout)
                .setTabs(
                    newTabs = filters,
                    selectedItemPosition = selectedIndex,
                    updateFiltersCallback = UpdateFiltersCallback(this@setupObservables),
                )
        }
    }
}
