/*
 * Collects item updates while the view is at least STARTED. Each update finds the popular asset
 * whose securityId equals the item id, then refreshes that asset's market table row; first()
 * throws if no asset matches.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dashboard2.DashboardHeaderViewModel

private suspend fun DashboardFragment.setupObservables2() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventHandler.itemUpdates.collect { item ->
            val asset =
                dashboardViewModel.popAssets.first { asset -> asset.securityId == item.id }
            val header = DashboardHeaderViewModel.from(asset)
            marketTable.update(header)
        }
    }
