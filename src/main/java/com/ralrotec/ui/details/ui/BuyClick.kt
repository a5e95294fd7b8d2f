/*
 * Handles a tap on the buy button. It logs an analytics tap with the params fixed at construction,
 * hides the keyboard, then asks the presenter to start a BUY order for the currency sign it was
 * given.
 */
package com.ralrotec.ui.details.ui

import android.view.View
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.utils.hideKeyboard
import java.util.HashMap

class BuyClick(
    private val fragment: CurrencyDetailsFragment,
    private val params: HashMap<AnalyticsDimension, Any>,
    private val currencySign: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Tracking runs before navigation, so the tap is logged even if the trade call throws.
        fragment.component
            .trackTap(
                R.string.asset_detail_tapped_buy_button,
                R.string.asset_detail_page_title,
                null,
                params
            )
        fragment.hideKeyboard()
        fragment.presenter.tradeClicked(currencySign, OrderDirection.BUY)
    }
}
