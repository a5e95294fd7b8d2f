package com.ralrotec.ui.recurring.buys.create.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.ApiErrorParser
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import selection.BaseSelectDialog
import options.SelectOption

class SelectZenriRexBankAccountDialog : BaseSelectDialog() {

    companion object {

        private const val TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG = "TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG"

        private const val KEY_BANK_ACCOUNTS = "KEY_BANK_ACCOUNTS"

        fun showSelectDialog(parent: Fragment, bankAccounts: List<BankAccount>) {
            with(parent.childFragmentManager) {
                val dialog =
                    findFragmentByTag(TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG) as? SelectZenriRexBankAccountDialog

                // Dismissing any dialog already under this tag keeps only one on screen.
                // AllowingStateLoss avoids the exception thrown after the parent's state is saved.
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
    }

    interface BankAccountSelectListener {

        fun onBankAccountSelected(bankAccount: BankAccount)

        fun onSelectionCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Entries that are not BankAccount are dropped. Missing arguments give an empty list
        // through orEmpty below.
        val bankAccounts = arguments?.getParcelableArray(KEY_BANK_ACCOUNTS)
            ?.filterIsInstance<BankAccount>()
        bankAccounts?.map(SelectOption::BankAccountOption)
            .orEmpty()
            .sortedWith(SelectOption.EditAccountsOption(resources))
            .let {
                // SimpleTextAdapter needs NamedItem items, so BankAccountOption must implement it.
                SimpleTextAdapter(it) { option ->
                    (parentFragment as? BankAccountSelectListener)?.onBankAccountSelected(option.bankAccount)
                    dismiss()
                }
            }
            .also {
                ApiErrorParser.setupSelectList(
                    selectParamsRecycler = requireView().findViewById(R.id.dialogCoreSelectListParamsRecycler),
                    selectParamsAdapter = it,
                    selectParamsLayoutManager = LinearLayoutManager(context),
                    selectParamsBackBtn = requireView().findViewById(R.id.dialogCoreSelectListParamsBackBtn),
                    canGoBack = false,
                    selectParamsTitle = requireView().findViewById(R.id.dialogCoreSelectListParamsTitle),
                    selectParamsTitleResId = R.string.select_bank_account
                )
            }
    }
}
