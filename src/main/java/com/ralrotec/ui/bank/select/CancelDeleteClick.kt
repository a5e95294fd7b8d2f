/*
 * Closes the delete-confirmation dialog with dismissAllowingStateLoss when the cancel view is
 * clicked.
 */
package com.ralrotec.ui.bank.select

import android.view.View

internal class CancelDeleteClick(private val dialog: ConfirmDeleteAccountDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
