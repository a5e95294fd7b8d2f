/*
 * While the view is started, shows the table's no-search-results view exactly when
 * showSuggestVgxIcon emits true.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables8() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showSuggestVgxIcon.collect {
            marketTable.noSearchResults.isVisible = it
        }
    }
}
