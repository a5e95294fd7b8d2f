package com.ralrotec.ui.portfolio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the view lifecycle is destroyed; the block reruns on every start.
 */
internal suspend fun PortfolioFragment.setupObservables7() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        setupObservables7Block(this@setupObservables7)
    }
}

/** One STARTED run of the column header: the portfolio's market stats. */
private suspend fun setupObservables7Block(fragment: PortfolioFragment): Nothing = fragment.collectDetailsFlow()
