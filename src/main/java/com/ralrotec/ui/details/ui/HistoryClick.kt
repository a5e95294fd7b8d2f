/*
 * Handles a tap on the history button. It logs an analytics tap with the params fixed at
 * construction and hides the keyboard. It then asks the presenter to navigate to a HistoryScreen
 * built from the currency sign this handler was given.
 */
package com.ralrotec.ui.details.ui

import android.view.View
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.utils.hideKeyboard
import java.util.HashMap

class HistoryClick(
    private val fragment: CurrencyDetailsFragment,
    private val params: HashMap<AnalyticsDimension, Any>,
    private val currencySign: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.component.trackTap(
            R.string.asset_detail_tapped_history_button,
            R.string.asset_detail_page_title,
            null,
            params
        )
        fragment.hideKeyboard()
        // The history screen is keyed only by currencySign, so a handler created with the wrong
        // sign opens another asset's history.
        fragment.presenter.navigateToHistory(HistoryScreen(currencySign))
    }
}
