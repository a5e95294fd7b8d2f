/*
 * Turns a click in the bank-account list into an (AccountSelector) -> Unit callback. Invoking it
 * casts the bound receiver to the dialog and reports to the parent fragment only if that fragment
 * implements BankAccountSelectListener. A chosen account is passed on as is, while the add-account
 * entry is reported as a cancelled selection. The dialog is dismissed in either case.
 */
package com.ralrotec.ui.recurring.buys.create.select

import kotlin.jvm.internal.FunctionReferenceImpl
import selectrecurringbuy.AccountSelector

/**
 * Bound one-argument reference; the receiver must be a SelectZenriRexBankAccountDialog.
 */
internal class SelectZenriRexBankAccountDialogBankAccountsAdapter2(receiver: Any) : FunctionReferenceImpl(1, receiver, SelectZenriRexBankAccountDialog::class.java, "handleBankAccountSelect", "handleBankAccountSelect(Lcom/ralrotec/ui/recurring/buys/create/select/AccountSelector;)V", 0), (AccountSelector) -> Unit {
    override fun invoke(selector: AccountSelector) {
        val dialog = receiver as SelectZenriRexBankAccountDialog
        when (selector) {
            is AccountSelector.BankAccount ->
                (dialog.parentFragment as? SelectZenriRexBankAccountDialog.BankAccountSelectListener)
                    ?.onBankAccountSelected(selector.bankAccount)
            is AccountSelector.AddBankAccount ->
                (dialog.parentFragment as? SelectZenriRexBankAccountDialog.BankAccountSelectListener)
                    ?.onSelectionCancelled()
        }
        // This runs for both selector kinds, even when the parent is not a listener, so the dialog
        // always closes after a click.
        dialog.dismissAllowingStateLoss()
    }
}
