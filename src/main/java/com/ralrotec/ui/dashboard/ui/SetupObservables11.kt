/*
 * Turns the view model's visibility flow into show or hide calls on the fragment's activity
 * callbacks.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SetupObservables11(private val fragment: DashboardFragment) {
  suspend operator fun invoke() {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // With no callbacks attached, each emission does nothing, but collection still goes on.
      fragment.viewModel.visibility.collect { show ->
        if (show) fragment.activityCallbacks?.onShow() else fragment.activityCallbacks?.onHide()
      }
    }
  }
}
