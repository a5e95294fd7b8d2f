/*
 * Collects the ready flow whenever the view is at least STARTED, cancelling it when the view drops
 * below.
 */
package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PortfolioFragment.observeAnimateHide() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAnimateHide()
    }
}
