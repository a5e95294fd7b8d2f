/*
 * Refreshes the fragment's market table on each emission of the view model's refresh-request flow.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SetupObservables12(private val fragment: DashboardFragment) {
  suspend operator fun invoke() {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // refreshRequests() is called again each time the block restarts, so a new flow is collected
      // on every return to STARTED.
      fragment.viewModel.refreshRequests().collect {
        fragment.marketTable.refresh()
      }
    }
  }
}
