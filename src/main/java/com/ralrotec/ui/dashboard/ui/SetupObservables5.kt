/*
 * While the view is STARTED, passes application errors to an ApplicationExceptionCollector, and
 * cancels collection on stop.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DashboardFragment.setupObservables5() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        applicationExceptionDelegate.errors.collect(ApplicationExceptionCollector(this@setupObservables5))
    }
