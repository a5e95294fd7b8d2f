/*
 * Collects actions only while the view is STARTED. repeatOnLifecycle cancels on stop, restarts on
 * start, and returns once the view is destroyed.
 */
package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun PortfolioFragment.repeatOnStartedAction()
    = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectActionFlow()
}
