/*
 * While the view is STARTED, feeds carousel states to a MarketingCarouselCollector, and restarts
 * collection on each start.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables4() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.marketingCarouselState.collect(MarketingCarouselCollector(this@setupObservables4))
    }
