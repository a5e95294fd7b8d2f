package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the view lifecycle is destroyed; the block reruns on every start.
 */
private suspend fun PortfolioFragment.setupObservables7() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        setupObservables7Block(this@setupObservables7)
    }
}
