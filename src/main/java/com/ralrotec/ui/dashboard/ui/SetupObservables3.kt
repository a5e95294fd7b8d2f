/*
 * While the view is STARTED, feeds news view states to a NewsStateCollector; the lifecycle
 * restarts collection.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables3() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.newsState.collect(NewsStateCollector(this@setupObservables3))
    }
