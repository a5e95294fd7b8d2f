/*
 * Pushes each non-null header model into the fragment's market table, and drops null emissions
 * without touching the table.
 */
package com.ralrotec.ui.dashboard.ui

import dashboard2.DashboardHeaderViewModel
import kotlinx.coroutines.flow.FlowCollector

class ItemEventCollector(private val fragment: DashboardFragment): FlowCollector<DashboardHeaderViewModel?> {
    override suspend fun emit(value: DashboardHeaderViewModel?) {
        value?.let { fragment.marketTable.update(value) }
    }
}
