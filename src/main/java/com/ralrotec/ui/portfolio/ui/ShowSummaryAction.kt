/*
 * Click handler for the portfolio summary. It logs a screen view on the fragment, records the tap
 * in analytics, and then navigates to the history screen with a null argument.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.ui.portfolio.ui.viewmodel.navigate
import android.view.View
import com.ralrotec.R
import com.ralrotec.ui.history.main.HistoryScreen
import extensions.logScreenView as logScreenClosed

internal class ShowSummaryAction(private val fragment: PortfolioFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Calls extensions.logScreenView under a local alias, before navigation leaves the screen.
        fragment.logScreenClosed()
        with(fragment.viewModel) {
            analytics.trackTap(
                R.string.portfolio_tapped_view_orders_and_transfers,
                R.string.portfolio_page_title,
                null,
                null
            )
            navigation.navigate(HistoryScreen(null))
        }
    }
}
