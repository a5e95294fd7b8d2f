/*
 * Describes one funds transfer destination as a navigation Screen value: a transfer direction that
 * must be given, plus a currency context, asset name, asset sign and required amount, each with a
 * default.
 */
package com.ralrotec.ui.funds.funding

import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection
import java.math.BigDecimal

data class FundsScreen(
    val direction: TransferDirection,
    val currencyContext: CurrencyContext = CurrencyContext.DEFAULT,
    val assetName: String = "",
    val assetSign: String = "",
    val amountRequired: BigDecimal? = null,
) : Screen {

    override val titleResId: Int? get() = R.id.fundsFragment

    override val iconResId: Int? get() = R.id.action_fundsFragment

    override val isAuthRequired: Boolean get() = true
}
