/*
 * Navigation destination carrying the id of the debit card transaction whose details to show.
 */
package com.ralrotec.ui.history.details.debit

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class DebitCardTransactionDetailsScreen(val transactionId: String) : Screen {
    override val iconResId: Int?
        get() = R.id.action_debitCardTransactionDetailsFragment
}
