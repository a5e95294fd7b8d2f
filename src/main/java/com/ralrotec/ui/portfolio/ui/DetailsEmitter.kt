/*
 * Binds each non-null header model from the details flow onto the fragment's market table. A null
 * emission is skipped, so the table keeps the model that was last bound.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.ui.dashboard.ui.bind

import dashboard2.DashboardHeaderViewModel
import kotlinx.coroutines.flow.FlowCollector

class DetailsEmitter(private val fragment: PortfolioFragment): FlowCollector<DashboardHeaderViewModel?> {

    override suspend fun emit(model: DashboardHeaderViewModel?) {
        if (model == null) return

        fragment.marketTable.bind(model)
    }

}
