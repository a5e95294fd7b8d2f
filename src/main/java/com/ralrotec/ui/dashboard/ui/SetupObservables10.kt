/*
 * Pushes every market status from the dashboard view model into the fragment's markets view.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SetupObservables10(private val fragment: DashboardFragment) {
  suspend operator fun invoke() {
    // Collection is cancelled when the view drops below STARTED and restarts when it returns.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      fragment.viewModel.marketStatus.collect {
        fragment.markets.updateMarketStatus(it)
      }
    }
  }
}
