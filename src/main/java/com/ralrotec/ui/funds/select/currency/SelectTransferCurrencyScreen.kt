/*
 * Screen argument that carries the transfer direction into the currency picker. Its icon id points
 * at a navigation action.
 */
package com.ralrotec.ui.funds.select.currency

import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.funds.base.model.TransferDirection

/**
 * Used as screen in [SelectTransferCurrencyFragment]
 */
data class SelectTransferCurrencyScreen(
    val direction: TransferDirection
) : Screen {
    override val iconResId: Int? get() = R.id.action_selectTransferCurrencyFragment
}
