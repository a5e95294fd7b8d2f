package com.ralrotec.ui.dashboard.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun DashboardFragment.setupObservables() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showSuggestVgxIcon.collect {
            // Each emission toggles the no-search-results view: true shows it, false hides it.
            marketTable.noSearchResults.isVisible = it
        }
    }
}
