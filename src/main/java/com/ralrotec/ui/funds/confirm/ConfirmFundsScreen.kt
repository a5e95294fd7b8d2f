/*
 * Holds the arguments for the funds confirmation step: direction, bank account, BigDecimal amount,
 * asset labels and currency context, which the fragment reads under "screen".
 */
package com.ralrotec.ui.funds.confirm

import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection

import java.math.BigDecimal

data class ConfirmFundsScreen(
    val direction: TransferDirection,
    val bankAccount: BankAccount,
    val amount: BigDecimal,
    val assetSign: String,
    val assetName: String,
    val currencyContext: CurrencyContext
) : Screen
