/*
 * Carries the initiated transfer to WithdrawalInitiatedDialog, which reads it from its "screen"
 * argument.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw.initiated

import com.ralrotec.data.network.data.Transfer
import com.ralrotec.navigation.Screen

data class WithdrawalInitiatedDialogScreen(
    val transfer: Transfer
) : Screen
