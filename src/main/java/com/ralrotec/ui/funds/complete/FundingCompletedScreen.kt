/*
 * Carries the arguments for the funding-completed dialog: the transfer direction, the amount and
 * asset labels for its text, and an optional currency context that selects the debit-deposit
 * variant.
 */
package com.ralrotec.ui.funds.complete

import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection
import java.math.BigDecimal

data class FundingCompletedScreen(
    val defaultToTransfers: Boolean,
    val direction: TransferDirection,
    val amount: BigDecimal,
    val assetName: String,
    val assetSign: String,
    val currencyContext: CurrencyContext?
) : Screen
