/*
 * Gates navigation the same way, and each restart builds a fresh navigation flow and emitter.
 */
package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun PortfolioFragment.repeatOnStartedNavigation()
    = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectNavigationFlow()
}
