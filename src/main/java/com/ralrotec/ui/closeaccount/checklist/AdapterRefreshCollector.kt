/*
 * Reacts to checklist events by marking the current adapter as errored and redrawing its rows.
 */
package com.ralrotec.ui.closeaccount.checklist

import app.closeaccount.checklist.CloseAccountChecklistEvent
import kotlinx.coroutines.flow.FlowCollector

class AdapterRefreshCollector(private val fragment: CloseAccountChecklistFragment) : FlowCollector<CloseAccountChecklistEvent> {

    override suspend fun emit(value: CloseAccountChecklistEvent) {
        // Every event other than Dismissed is ignored.
        if (value == CloseAccountChecklistEvent.Dismissed.INSTANCE) {
            fragment.adapter.hasError = true
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
