/*
 * Drives the open-orders badge from each OpenOrdersState. A visible state sets the count and fades
 * the badge in, and a hidden state only fades it out.
 */
package com.ralrotec.ui.portfolio.ui

import kotlinx.coroutines.flow.FlowCollector
import actions.OpenOrdersState
import app.shared.SharedHelpers.Companion.fadeIn
import app.shared.SharedHelpers.Companion.fadeOut

internal class OpenOrdersCollector(private val fragment: PortfolioFragment) : FlowCollector<OpenOrdersState> {

    override suspend fun emit(value: OpenOrdersState) {
        when (value) {
            is OpenOrdersState.Visible -> {
                // The count is set before fadeIn so the badge never fades in showing the previous
                // number.
                fragment.openOrdersBadgeView.badgeCount = value.openOrders
                fragment.openOrdersBadgeView.fadeIn()
            }
            is OpenOrdersState.Hidden -> {
                fragment.openOrdersBadgeView.fadeOut()
            }
        }
    }
}
