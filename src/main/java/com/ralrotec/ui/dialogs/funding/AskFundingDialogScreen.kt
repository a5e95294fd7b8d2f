/*
 * Navigation arguments for the funding dialog: sell or buy mode, the asset shown, the order amount
 * and the available balance.
 */
package com.ralrotec.ui.dialogs.funding

import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.CurrencyContext
import java.math.BigDecimal

data class AskFundingDialogScreen(
    val isSell: Boolean,
    val currencyContext: CurrencyContext,
    val assetName: String,
    val assetSign: String,
    val usdAmount: BigDecimal,
    val availableAmount: BigDecimal
) : Screen
