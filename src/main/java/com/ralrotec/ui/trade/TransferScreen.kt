/*
 * Navigation target for TradeFragment, always modal and requiring authentication, carrying the
 * currency name, sign and which order directions to offer.
 */
package com.ralrotec.ui.trade

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class TransferScreen(
        val name: String,
        val sign: String,
        val showBuy: Boolean,
        val showSell: Boolean
) : Screen {
    override val isModal: Boolean
        get() = true
    override val isAuthRequired: Boolean
        get() = true

    override val titleResId: Int?
        get() = R.id.action_global_tradeFragment
}
