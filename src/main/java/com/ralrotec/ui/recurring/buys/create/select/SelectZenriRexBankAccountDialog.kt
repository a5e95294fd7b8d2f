/*
 * Lists bank accounts for a recurring buy, plus one trailing edit entry, and reports the choice to
 * the parent fragment. showSelectDialog, or its alias show, stores the accounts in the fragment
 * arguments and shows the dialog in the parent's child fragment manager. onViewCreated reads the
 * accounts back, builds the rows and passes them to setupSelectList. A tapped row goes to the
 * parent through BankAccountSelectListener, and then the dialog dismisses itself.
 */
package com.ralrotec.ui.recurring.buys.create.select

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import options.SelectOption

class SelectZenriRexBankAccountDialog : BaseSelectDialog() {

    companion object {

        private const val TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG = "TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG"

        private const val KEY_BANK_ACCOUNTS = "KEY_BANK_ACCOUNTS"

        fun showSelectDialog(parent: Fragment, bankAccounts: List<BankAccount>) {
            with(parent.childFragmentManager) {
                val dialog =
                    findFragmentByTag(TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG) as? SelectZenriRexBankAccountDialog

                // Any earlier instance under the same tag is removed first. Allowing state loss
                // avoids an exception if the parent's state has already been saved.
                dialog?.dismissAllowingStateLoss()
                SelectZenriRexBankAccountDialog().apply {
                    arguments = Bundle().apply {
                        putParcelableArray(
                            KEY_BANK_ACCOUNTS,
                            bankAccounts.toTypedArray()
                        )
                    }
                }.show(this, TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG)
            }
        }

        /** The form the recurring-buy screen calls. */
        fun show(parent: Fragment, bankAccounts: List<BankAccount>) = showSelectDialog(parent, bankAccounts)
    }

    interface BankAccountSelectListener {

        fun onBankAccountSelected(bankAccount: BankAccount)

        fun onSelectionCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bankAccounts = arguments?.getParcelableArray(KEY_BANK_ACCOUNTS)
            ?.filterIsInstance<BankAccount>()
        // Each account becomes one row and the edit entry is appended last. Two accounts give
        // three rows, and missing arguments still give the lone edit row.
        bankAccounts?.map(SelectOption::BankAccountOption)
            .orEmpty()
            .plus(SelectOption.EditAccountsOption(resources))
            .let {
                // Only a BankAccountOption counts as a pick; the edit row reports
                // onSelectionCancelled. A parent that does not implement the listener hears
                // nothing, but the dialog closes either way.
                SimpleTextAdapter(it) { option ->
                    (parentFragment as? BankAccountSelectListener)?.run { if (option is SelectOption.BankAccountOption) onBankAccountSelected(option.bankAccount) else onSelectionCancelled() }
                    dismiss()
                }
            }
            .also {
                setupSelectList(
                    requireView().findViewById<RecyclerView>(R.id.dialogCoreSelectListParamsRecycler)!!,
                    it,
                    LinearLayoutManager(context),
                    requireView().findViewById<View>(R.id.dialogCoreSelectListParamsBackBtn)!!,
                    false,
                    requireView().findViewById<TextView>(R.id.dialogCoreSelectListParamsTitle)!!,
                    R.string.select_bank_account
                )
            }
    }
}
