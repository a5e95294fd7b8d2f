/*
 * On click, passes the dialog's BankAccount argument to its listener, marks the dialog confirmed,
 * then dismisses it. Without an account argument, the listener is skipped but the dialog still
 * closes as confirmed.
 */
package com.ralrotec.ui.bank.select

import android.view.View
import com.ralrotec.data.network.data.BankAccount

internal class ConfirmDeleteClick(private val dialog: ConfirmDeleteAccountDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.arguments
                ?.getParcelable<BankAccount>("KEY_BANK_ACCOUNT")
                ?.let { account ->
                    dialog.listener?.onDeleteAccount(account)
                }
        dialog.confirmed = true
        dialog.dismissAllowingStateLoss()
    }
}
