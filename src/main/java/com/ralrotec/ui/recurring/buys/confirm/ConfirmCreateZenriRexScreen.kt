/*
 * Carries what the confirm screen shows and submits: bank account, BigDecimal amount, frequency
 * and the source and target asset labels.
 */
package com.ralrotec.ui.recurring.buys.confirm

import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo
import java.math.BigDecimal

data class ConfirmCreateZenriRexScreen(
    val bankAccount: BankAccount,
    val amount: BigDecimal,
    val frequencyInfo: FrequencyInfo,
    val assetFromSymbol: String,
    val assetToSymbol: String,
    val assetToName: String,
) : Screen
