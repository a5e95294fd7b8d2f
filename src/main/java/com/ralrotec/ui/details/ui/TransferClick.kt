/*
 * Handles a tap on the transfer button. It logs the tap and a transfer direction page event, both
 * with the same params, and hides the keyboard. It then asks the presenter what transfer action
 * fits the current details. Each ActionButton subtype listed here maps to one step: TransferAction
 * shows currency info, SendAction starts a withdrawal and ReceiveAction starts a deposit.
 */
package com.ralrotec.ui.details.ui

import android.view.View
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.utils.hideKeyboard
import java.util.HashMap

class TransferClick(
    private val fragment: CurrencyDetailsFragment,
    private val params: HashMap<AnalyticsDimension, Any>
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.component.trackTap(
            R.string.asset_detail_tapped_transfer,
            R.string.asset_detail_page_title,
            null,
            params
        )

        // This second event is logged before availability is checked, so it is recorded even when
        // no action follows.
        fragment.component.trackValue(
            R.string.selection_transfer_direction_page_title,
            null,
            params
        )
        fragment.hideKeyboard()
        val transferAvailability = fragment.presenter.transferAvailabilityFor(
            fragment.presenter.details
        )
        // Any result that is not an ActionButton ends the tap with only the analytics and the
        // hidden keyboard.
        if (transferAvailability is CurrencyDetailsPresenter.TransferAvailability.ActionButton) {
            when (transferAvailability) {
                is CurrencyDetailsPresenter.TransferAvailability.ActionButton.TransferAction -> {
                    // TransferAction does not start a transfer directly. It shows the currency
                    // info for the screen's sign and name.
                    fragment.presenter.view.showCurrencyInfo(
                        fragment.presenter.screen.currencySign,
                        fragment.presenter.screen.currencyName
                    )
                }

                is CurrencyDetailsPresenter.TransferAvailability.ActionButton.SendAction -> {
                    fragment.presenter.onTransferClicked(TransferDirection.WITHDRAW)
                }

                is CurrencyDetailsPresenter.TransferAvailability.ActionButton.ReceiveAction -> {
                    fragment.presenter.onTransferClicked(TransferDirection.DEPOSIT)
                }
            }
        }
    }
}
