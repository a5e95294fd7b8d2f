/*
 * While the fragment's view is at least STARTED, pushes every market table list from the view
 * model into marketTable.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.ui.dashboard.ui.items

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PortfolioFragment.setupObservables8() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.marketTableItems.collect {
            // Null and empty lists both hide the table, and its previous items stay set.
            if (it != null && it.isNotEmpty()) {
                marketTable.visibility = View.VISIBLE
                marketTable.items = it
            } else {
                marketTable.visibility = View.GONE
            }
        }
    }
}
