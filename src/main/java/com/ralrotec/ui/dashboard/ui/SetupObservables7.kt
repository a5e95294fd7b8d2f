package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun DashboardFragment.setupObservables() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.marketItems.collect {
            // A null emission leaves the table's current items unchanged.
            marketTable.items = it ?: return@collect
        }
    }
}
