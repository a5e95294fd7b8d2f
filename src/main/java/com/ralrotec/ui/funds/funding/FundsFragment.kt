/*
 * Runs a screen that moves money between a linked bank account and the app balance, in either the
 * withdraw or the deposit direction. The fragment is the view side of FundsPresenter. User input
 * goes to the presenter: the typed amount, the shortcut chips, the bank account choice and the
 * slider release. The presenter calls back through the TransferView methods to fill in labels,
 * enable the slider and show limits. The view binding exists only between onCreateView and
 * onDestroyView, so every binding!! call assumes a live view, and the lateinit presenter must be
 * set before onViewCreated runs.
 */
package com.ralrotec.ui.funds.funding

import bank.BankAccountWarnings.handleAccountStatus

import util.Preconditions

import com.ralrotec.ui.funds.applySlideProgress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import funds.injection.FundsFragmentBase
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.bank.select.SelectBankAccountScreen
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter
import com.ralrotec.ui.recurring.buys.create.select.SelectZenriRexBankAccountDialog
import com.ralrotec.ui.utils.DecimalInputWatcher
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.setThrottledClick
import app.databinding.ChipFilterBaseBinding
import numbers.formatAmount
import com.ralrotec.utils.hideKeyboard
import kotlinx.android.synthetic.main.fragment_funds.*
import ui.events.SliderListener
import app.funds.transfer.BankAccountComparator
import app.funds.transfer.TransferView
import java.math.BigDecimal
import java.math.RoundingMode

class FundsFragment : FundsFragmentBase(), TransferView, SliderListener,
    SelectZenriRexBankAccountDialog.BankAccountSelectListener {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView; any binding!! access after
     * that point throws.
     */
    private var binding: ChipFilterBaseBinding? = null
    lateinit var factory: FundsPresenter.Factory
    lateinit var presenter: FundsPresenter

    /**
     * Values behind the three shortcut chips; tapping a chip passes its value to
     * presenter.onShortcutTapped.
     */
    val amount100 = BigDecimal(100)
    val amount500 = BigDecimal(500)
    val amount1000 = BigDecimal(1000)

    /**
     * Read from the fragment arguments on first access; the !! makes a missing or wrongly typed
     * "screen" argument throw.
     */
    val screen: FundsScreen by lazy { (arguments?.get("screen") as? FundsScreen)!! }

    val initialPresenter by lazy { factory.create(screen) }

    companion object {
        const val ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the presenter back the amount stored by onSaveInstanceState after recreation; the
        // cast assumes the "amount" key is present.
        if (savedInstanceState != null) {
            presenter.onAmountChanged(savedInstanceState.getSerializable("amount") as BigDecimal)
        }

        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding!!.editAmount.hint = BigDecimal.ZERO.setScale(2, RoundingMode.DOWN).formatAmount()

        // Each value the watcher parses goes to the presenter, so the presenter holds the current
        // amount rather than the field.
        binding!!.editAmount.addTextChangedListener(DecimalInputWatcher(editAmount, 2).also {
            it.onValueChanged = { _, amount ->
                presenter.onAmountChanged(amount)
            }
        })
        // The watcher is attached before this prefill, so setText also pushes the value through
        // onAmountChanged. A positive presenter amount wins over screen.amountRequired. With zero
        // and no required amount the field stays empty and shows the hint.
        if (presenter.amount > BigDecimal.ZERO) {
            binding!!.editAmount.setText(Preconditions.formatPlain(presenter.amount))
        } else if (screen.amountRequired != null) {
            binding!!.editAmount.setText(Preconditions.formatPlain(screen.amountRequired!!))
        }
        binding!!.slideButton.setSlideButtonListener(this)
        binding!!.chip100Usd.setThrottledClick {
            hideKeyboard()
            presenter.onShortcutTapped(amount100)
        }
        binding!!.chip500Usd.setThrottledClick {
            hideKeyboard()
            presenter.onShortcutTapped(amount500)
        }
        binding!!.chip1000Usd.setThrottledClick {
            hideKeyboard()
            presenter.onShortcutTapped(amount1000)
        }
    }

    /**
     * While waiting, both account pickers, the amount field and the slider are disabled and the
     * progress bar is shown.
     */
    override fun showWaiting(waiting: Boolean) {
        binding!!.fromClick.isEnabled = !waiting
        binding!!.toClick.isEnabled = !waiting
        binding!!.editAmount.isEnabled = !waiting
        binding!!.slideButton.isEnabled = !waiting
        binding!!.progressBar.isVisible = waiting
    }

    /**
     * Withdraw makes the destination label the tappable bank account picker and fixes the source
     * text. Deposit swaps the two roles. Only the bank side gets the action colour and a click
     * listener.
     */
    override fun configureFor(direction: TransferDirection) {
        when (direction) {
            TransferDirection.WITHDRAW -> {
                binding!!.toolbar.setTitle(R.string.withdraw_funds)
                binding!!.accountTo.setTextColor(
                    ContextCompat.getColor(accountFrom.context, R.color.colorPrimaryAction)
                )
                binding!!.toClick.setThrottledClick {
                    showBankAccountSelector()
                }
                binding!!.accountFrom.setText(R.string.voyager)
                binding!!.arrowBackground.setText(R.string.slide_to_withdraw_usd)
            }

            TransferDirection.DEPOSIT -> {
                binding!!.toolbar.setTitle(R.string.make_a_deposit)
                binding!!.accountFrom.setTextColor(
                    ContextCompat.getColor(accountFrom.context, R.color.colorPrimaryAction)
                )
                binding!!.fromClick.setThrottledClick {
                    showBankAccountSelector()
                }
                binding!!.accountTo.setText(R.string.voyager)
                binding!!.arrowBackground.setText(R.string.slide_to_deposit_usd)
            }
        }
    }

    /**
     * Writes to whichever side holds the bank account for this direction; a null account shows the
     * no-account text.
     */
    override fun showBankAccount(account: BankAccount?, direction: TransferDirection) {
        val value = account?.displayName ?: getString(R.string.no_account_selected)
        when (direction) {
            TransferDirection.WITHDRAW -> {
                accountTo.text = value
            }

            TransferDirection.DEPOSIT -> {
                accountFrom.text = value
            }
        }
    }

    override fun showNoBankAccountsError() {
        presenter.router?.open(AddPlaidBankAccountScreen())
    }

    override fun showBankAccountWasNotAdded() {
        presenter.router?.goBack()
    }

    override fun updateAmount(amount: BigDecimal) {
        editAmount.setText(Preconditions.formatPlain(amount))
    }

    override fun enableButton(enable: Boolean) {
        binding!!.slideButton.isEnabled = enable
    }

    /**
     * Removes any retry listener left by updateAvailableAmountError and restores the normal colour
     * before showing the limit as the currency argument of the given string resource.
     */
    override fun updateAvailableAmount(availableAmountRes: Int, availableLimit: BigDecimal) {
        binding!!.amountDescription.setOnClickListener(null)
        binding!!.amountDescription.setTextColor(
            ContextCompat.getColor(amountDescription.context, R.color.colorOnSurfaceAlt)
        )
        binding!!.amountDescription.text =
            getString(availableAmountRes, Preconditions.formatCurrency(availableLimit))
    }

    /**
     * Turns the description into a tappable retry control shown in the error colour.
     */
    override fun updateAvailableAmountError(processError: UserError) {
        binding!!.amountDescription.setTextColor(
            ContextCompat.getColor(amountDescription.context, R.color.colorError)
        )
        binding!!.amountDescription.setText(R.string.failed_load_limit)
        binding!!.amountDescription.setThrottledClick {
            hideKeyboard()
            // Reload the limits, reporting the loading state first
            presenter.loadLimits()
        }
    }

    /**
     * Clears the text and listener but keeps whatever colour was last set.
     */
    override fun updateAvailableClear() {
        binding!!.amountDescription.text = ""
        binding!!.amountDescription.setOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("amount", presenter.amount)
    }

    /**
     * Stores the choice in the presenter and refreshes the label through the presenter's view. It
     * then runs the account status check, which can route elsewhere through the router.
     */
    override fun onBankAccountSelected(selectedBankAccount: BankAccount) {
        presenter.selectedBankAccount = selectedBankAccount
        (presenter.view as TransferView).showBankAccount(selectedBankAccount, presenter.direction)
        handleAccountStatus(selectedBankAccount, presenter.router)
    }

    /**
     * Continues only when an account is selected and handleAccountStatus returns true; otherwise
     * releasing the slider opens nothing from here.
     */
    override fun onSliderDismissed() {
        hideKeyboard()
        val bankAccount = presenter.selectedBankAccount
        if (bankAccount != null && handleAccountStatus(bankAccount, presenter.router)) {
            when (presenter.direction) {
                TransferDirection.WITHDRAW -> {
                    presenter.analyticsModule.trackTap(
                        R.string.withdraw_funds_triggered_slide_button,
                        R.string.withdraw_funds_page_title,
                        null,
                        null
                    )
                }

                TransferDirection.DEPOSIT -> {
                    presenter.analyticsModule.trackTap(
                        R.string.deposit_funds_triggered_slide_button,
                        R.string.deposit_funds_page_title,
                        null,
                        null
                    )
                }
            }
            // The confirm screen gets the amount the presenter holds at this moment, together with
            // the screen's asset and currency details.
            presenter.router?.open(
                ConfirmFundsScreen(
                    presenter.direction,
                    bankAccount,
                    presenter.amount,
                    presenter.screen.assetSign,
                    presenter.screen.assetName,
                    presenter.screen.currencyContext
                )
            )
        }
    }

    /**
     * Sorting by the boolean it != selected puts the selected account first, since false orders
     * before true. sortedWith is stable, so the others keep their order: [A, B, C] with B selected
     * becomes [B, A, C]. A null list yields an empty selector.
     */
    override fun showBankAccountSelector() {
        hideKeyboard()
        val bankAccounts = presenter.bankAccounts?.sortedWith(
            compareBy<BankAccount> { it != presenter.selectedBankAccount }
        ) ?: emptyList()
        // Dismissing any dialog already shown under the same tag keeps a single selector on
        // screen.
        childFragmentManager.run {
            (findFragmentByTag("TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG") as? SelectZenriRexBankAccountDialog)
                ?.dismissAllowingStateLoss()

            SelectZenriRexBankAccountDialog().apply {
                arguments = Bundle(1).apply {
                    putParcelableArray("KEY_BANK_ACCOUNTS", bankAccounts.toTypedArray())
                }
            }.show(this, "TAG_SELECT_RECURRING_BUY_BANK_ACCOUNT_DIALOG")
        }
    }

    /**
     * Cancelling the dialog opens SelectBankAccountScreen instead of leaving no account chosen.
     */
    override fun onSelectionCancelled() {
        presenter.router?.open(SelectBankAccountScreen)
    }

    /**
     * Forwards the slider position to applySlideProgress on the background label.
     */
    override fun onSliderMoved(value: Int) {
        binding!!.arrowBackground.applySlideProgress(value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Hides the keyboard while the binding still exists, before super.onPause.
     */
    override fun onPause() {
        binding!!.editAmount.hideSoftKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested 240 ms later; the ?. calls skip the request if the view has been
        // destroyed by then.
        handler.postDelayed({ binding?.editAmount?.requestFocus() }, 240L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the result of the issue dialog; a missing or non-ButtonAction value ends the
        // listener. RelinkAccount and VerifyDeposits both open the add-account flow through the
        // presenter. LinkAccount navigates with a transition, and any other action does nothing.
        setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, bundle ->
            val issueDialogAction =
                bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction? ?: return@setFragmentResultListener
            when {
                issueDialogAction == ButtonAction.ChangeAccount -> (presenter.view as TransferView).showBankAccountSelector()
                issueDialogAction == ButtonAction.RelinkAccount -> presenter.openAddPlaidBankAccount()
                issueDialogAction == ButtonAction.VerifyDeposits -> presenter.openAddPlaidBankAccount()
                issueDialogAction == ButtonAction.LinkAccount -> presenter.router?.navigateWithTransition(
                    AddPlaidBankAccountScreen(null),
                    R.id.action_global_addPlaidBankAccountFragment
                )
            }
        }
    }

    /**
     * Creates the binding that every other view method reads; onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChipFilterBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
