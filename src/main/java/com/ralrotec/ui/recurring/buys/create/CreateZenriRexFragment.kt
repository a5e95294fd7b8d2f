/*
 * Runs the form for setting up a recurring buy: an amount field with shortcut chips, a frequency
 * picker, a bank account picker and a slide button that checks the inputs and opens the
 * confirmation screen. The chosen frequency and bank account live on the presenter; the dialog
 * callbacks write them there and then redraw through presenter.viewState, and the slide handler
 * reads them back from it. Actions picked in issue dialogs come back as a fragment result and are
 * routed to navigation or to a fresh account check. The lateinit presenter must be assigned before
 * onCreateView, which reads presenter.screen for analytics, and amountWatcher exists only between
 * onViewCreated and onDestroyView.
 */
package com.ralrotec.ui.recurring.buys.create

import androidx.fragment.app.setFragmentResultListener

import com.ralrotec.ui.recurring.buys.create.presentation.accounts

import com.ralrotec.ui.funds.applySlideProgress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import bank.BankAccountWarnings
import calnebex.CreateZenriRexFragmentBase
import com.google.android.material.chip.Chip
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.bank.select.SelectBankAccountScreen
import com.ralrotec.ui.custom.SlideButton
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo
import com.ralrotec.ui.recurring.buys.create.select.SelectZenriRexBankAccountDialog
import com.ralrotec.ui.recurring.buys.create.select.SelectZenriRexFrequencyDialog
import com.ralrotec.ui.utils.DecimalInputWatcher
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.setThrottledClick
import app.calnebex.BankAccountComparator
import app.calnebex.CreateZenriRexView
import app.databinding.CreateZenriRexBindingBase
import numbers.formatAmount
import formatting.formatCurrency
import app.zenrirex.format.ZenriRexText
import app.shared.SharedHelpers
import ui.events.SliderListener
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Implements both dialog listener interfaces, so the frequency and bank account dialogs report
 * their choices straight to this fragment.
 */
class CreateZenriRexFragment : CreateZenriRexFragmentBase(),
    CreateZenriRexView
                                    , SelectZenriRexFrequencyDialog.FrequencySelectionListener
                                    , SelectZenriRexBankAccountDialog.BankAccountSelectListener
{

    companion object {
        const val defaultFlag = 0
    }

    // Injected factory that initialPresenter uses to build the presenter from the screen argument.
    @Inject
    lateinit var presenterFactory: CreateZenriRexPresenter.Factory

    @JvmField
    var binding: CreateZenriRexBindingBase? = null
    // Every handler reads this without a check, so using it before assignment throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: CreateZenriRexPresenter
    // Built once per fragment instance, on first access.
    val initialPresenter by lazy {
        // The "screen" argument must be a CreateZenriRexScreen. If it is missing or of another
        // type, the !! throws on first access.
        presenterFactory.create((arguments?.get("screen") as? CreateZenriRexScreen)!!)
    }
    // Attached to the slide button in onViewCreated.
    private val slideListener = object : SliderListener {
        override fun onSliderMoved(percent: Int) {
            // Feeds the slide percent into the arrow background so it follows the thumb.
            requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexSlideArrowBackground)!!
                .applySlideProgress(percent)
        }

        // Keyboard is hidden at both activity and fragment level before the amount is read from
        // the field.
        override fun onSliderDismissed() {
            activity?.let {it.hideKeyboard()}
            this@CreateZenriRexFragment.hideKeyboard()
            val presenter = presenter
            // A null watcher, as after onDestroyView, or a null parse result both count as a
            // missing amount and end in the fill_amount warning.
            val amount = amountWatcher?.parse(
                    requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!.text.toString())
            val frequency = presenter.frequency
            val bankAccount = presenter.bankAccount
            // Every field has to be filled in and the account usable before the confirmation opens
            when {
                amount == null -> presenter.viewState.showSimpleTextWarning(
                    presenter.resourceProvider.getString(R.string.fill_amount))
                frequency == null -> presenter.viewState.showSimpleTextWarning(
                    presenter.resourceProvider.getString(R.string.fill_frequency))
                bankAccount == null -> presenter.viewState.showSimpleTextWarning(
                    presenter.resourceProvider.getString(R.string.fill_bank_account))
                // If checkAccount returns false, no branch matches and the confirmation does not
                // open. The currency code is fixed to "USD", while the symbol and name come from
                // the screen.
                BankAccountWarnings.checkAccount(bankAccount, presenter.navigator) -> presenter.navigator?.open(
                    ConfirmCreateZenriRexScreen(bankAccount,
                                                    amount,
                                                    frequency,
                                                    "USD",
                                                    presenter.screen.currencySymbol,
                                                    presenter.screen.currencyName))
            }
        }
    }
    // Holds the EditText it watches, which is why onDestroyView drops it.
    @JvmField
    var amountWatcher: DecimalInputWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for the "ISSUE_DIALOG_REQUEST" key; a missing value or one that is not a
        // ButtonAction under "ISSUE_DIALOG_ACTION_TAKEN" is ignored.
        setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, bundle ->
            val action = bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN") as? ButtonAction
            action?.let {
                val presenter = presenter
                when (it) {
                    ButtonAction.ChangeAccount -> {presenter.navigator?.open(SelectBankAccountScreen)}
                    // RelinkAccount and VerifyDeposits both rerun the presenter's account check.
                    ButtonAction.RelinkAccount -> {presenter.checkBankAccount()}
                    ButtonAction.VerifyDeposits -> {presenter.checkBankAccount()}
                    // Opens the add-account flow with a null argument and the global navigation
                    // action id.
                    ButtonAction.LinkAccount -> {presenter.navigator?.navigateWithTransition(AddPlaidBankAccountScreen(null),
                                                                                             R.id.action_global_addPlaidBankAccountFragment)}
                    else -> Unit
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Reads presenter.screen here, so the presenter must already be assigned when the view is
        // created.
        val metadata = HashMap<AnalyticsDimension, String>().apply {
            // The symbol is stored under both the CURRENCYSYMBOL and the CURRENCY key.
            put(AnalyticsDimension.CURRENCYSYMBOL, presenter.screen.currencySymbol)
            put(AnalyticsDimension.CURRENCY, presenter.screen.currencySymbol)
        }
        component.trackValue(R.string.recurring_buy_add_page_title, null, metadata)
        binding = CreateZenriRexBindingBase.inflate(inflater,
                                                        container,
                                                        false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The watcher is released before super runs and the binding after it.
        amountWatcher = null
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // The amount field is used as the anchor for hiding the soft keyboard when the screen
        // pauses.
        requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!.hideSoftKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After 240 ms the slide button fades to full opacity over 400 ms; the safe call on view
        // skips this if the view is gone by then.
        handler.postDelayed({
            view?.findViewById<SlideButton>(R.id.fragmentCreateZenriRexSlideButton)?.let {
                ViewCompat.animate(it).alpha(1f).setDuration(400)
            }
        }, 240)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hint is BigDecimal zero at scale 2 (0.00), passed through formatAmount.
        requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!.hint =
                BigDecimal.ZERO.setScale(2, RoundingMode.DOWN).formatAmount()
        // The watcher is built with 2, matching the two-decimal hint.
        amountWatcher = DecimalInputWatcher(requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!, 2)
        requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!
                .addTextChangedListener(amountWatcher)
        // Toolbar back hides the keyboard before navigating back.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            activity?.let {it.hideKeyboard()}
            this@CreateZenriRexFragment.hideKeyboard()
            presenter.navigator?.goBack()
        }
        requireView().findViewById<SlideButton>(R.id.fragmentCreateZenriRexSlideButton)!!.setSlideButtonListener(slideListener)
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexAccountFrom)!!.setThrottledClick {
            component.trackTap(R.string.recurring_buy_add_tapped_select_account,
                                        R.string.recurring_buy_add_page_title,
                                        null,
                                        null)
            this@CreateZenriRexFragment.hideKeyboard()
            val presenter = presenter
            // Accounts are sorted with a comparator built from the presenter; when there is no
            // account info, the dialog gets an empty list.
            val accounts = presenter.bankAccountsInfo?.accounts?.sortedWith(BankAccountComparator<Any>(presenter))
            SelectZenriRexBankAccountDialog.show(this, accounts ?: emptyList())
        }
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexTimeFrame)!!.setThrottledClick {
            this@CreateZenriRexFragment.hideKeyboard()
            component.trackTap(R.string.recurring_buy_add_tapped_frequency,
                                        R.string.recurring_buy_add_page_title,
                                        null,
                                        null)
            val parent: Fragment = this
            val fragmentManager = parent.childFragmentManager
            // Replace a frequency dialog that may still be showing
            (fragmentManager.findFragmentByTag("TAG_SELECT_RECURRING_BUY_FREQUENCY_DIALOG") as? SelectZenriRexFrequencyDialog)
                    ?.dismissAllowingStateLoss()
            // Shown in the child fragment manager under a fixed tag so a later tap can find it and
            // dismiss it.
            SelectZenriRexFrequencyDialog().show(fragmentManager, "TAG_SELECT_RECURRING_BUY_FREQUENCY_DIALOG")
        }
        // The 100, 500 and 1000 chips each log a shortcut event and then fill the amount field
        // through setDefaultValue.
        requireView().findViewById<Chip>(R.id.fragmentCreateZenriRexChip100Usd)!!.setThrottledClick {
            this@CreateZenriRexFragment.hideKeyboard()
            component.trackEvent(getString(R.string.recurring_buy_tapped_shortcut, "100"),
                                 getString(R.string.recurring_buy_add_page_title), null)
            setDefaultValue(BigDecimal(100))
        }
        requireView().findViewById<Chip>(R.id.fragmentCreateZenriRexChip500Usd)!!.setThrottledClick {
            this@CreateZenriRexFragment.hideKeyboard()
            component.trackEvent(getString(R.string.recurring_buy_tapped_shortcut, "500"),
                                 getString(R.string.recurring_buy_add_page_title), null)
            setDefaultValue(BigDecimal(500))
        }
        // This chip logs its event before hiding the keyboard, the reverse of the other two chips.
        requireView().findViewById<Chip>(R.id.fragmentCreateZenriRexChip1000Usd)!!.setThrottledClick {
            component.trackEvent(getString(R.string.recurring_buy_tapped_shortcut, "1000"),
                                 getString(R.string.recurring_buy_add_page_title), null)
            this@CreateZenriRexFragment.hideKeyboard()
            setDefaultValue(BigDecimal(1000))
        }
    }

    override fun setDefaultValue(value: BigDecimal) {
        // setText fires the attached amountWatcher like typed input does, so a chip value is
        // parsed the same way on slide.
        requireView().findViewById<EditText>(R.id.fragmentCreateZenriRexAmount)!!.setText(value.formatAmount())
    }

    override fun showDailyDepositMaxLimit(amount: BigDecimal?) {
        // A null amount sets the text to null, which clears the limit line.
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexDailyDepositLimit)!!.text = amount?.let {
            getString(R.string.daily_deposit_limit_template, it.formatCurrency())
        }
    }

    override fun setTitle(currencySymbol: String) {
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexTitle)!!.text =
                getString(R.string.recurring_buy_currency_template, currencySymbol)
    }

    override fun showBankAccount(bankAccount: BankAccount?) {
        requireView().findViewById<TextView>(
            R.id.fragmentCreateZenriRexAccountFrom)!!.text = bankAccount?.run {displayName}
                                                                                                   ?: getString(R.string.no_account_selected)
        requireView().findViewById<ImageView>(
            R.id.fragmentCreateZenriRexAccountFromWarning)!!.visibility = if (bankAccount?.status == BankAccount.Status.RELINK) {View.VISIBLE} else {View.GONE}
    }

    override fun showFrequency(frequencyInfo: FrequencyInfo?) {
        // A null selection shows the select_frequency prompt. DAY and PAYDAY use a fixed
        // description, WEEK fills a template with the weekday, and MONTH formats the day of the
        // month.
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexTimeFrame)!!.text = (if (frequencyInfo == null) {null} else when (frequencyInfo.interval) {
            ZenriRex.Interval.DAY, ZenriRex.Interval.PAYDAY -> {resources.getString(ZenriRexText.intervalFullDescriptionRes(frequencyInfo.interval))}
            ZenriRex.Interval.WEEK                              -> {resources.getString(R.string.recurring_buy_frequency_weekly_long_description_template,
                                                                                            ZenriRexText.formatIntervalDay(frequencyInfo.day))}
            ZenriRex.Interval.MONTH -> {ZenriRexText.formatDayOfMonth(resources, frequencyInfo.day)}
        }) ?: getString(R.string.select_frequency)
    }

    override fun showSimpleTextWarning(errorMessage: String) {
        // Warnings appear as a dialog in the child fragment manager.
        DefaultSimpleDialog.showMessage(childFragmentManager, DialogType.WARNING, errorMessage)
    }

    override fun showNoBankAccountsError() {
        // With no bank accounts, the user is sent to add one.
        presenter.navigator?.open(AddPlaidBankAccountScreen())
    }

    override fun showBankAccountWasNotAdded() {
        // If the account was not added, the user leaves this screen.
        presenter.navigator?.goBack()
    }

    override fun showError(error: UserError) {
        // Maintenance errors are only shown. Any other error is shown and also schedules a back
        // press 300 ms later, which closes this screen.
        if (error is MaintenanceUserError) {
            super.showError(error)
        } else {
            handler.postDelayed({ activity?.onBackPressed() }, 300)
            super.showError(error)
        }
    }

    override fun onFrequencySelected(info: FrequencyInfo?) {
        // Stored on the presenter so the slide handler's check finds it later.
        presenter.frequency = info
        presenter.viewState.showFrequency(info)
    }

    override fun onSelectionCancelled() {
        // Cancelling the account dialog opens the full bank account selection screen.
        presenter.navigator?.open(SelectBankAccountScreen)
    }

    override fun onBankAccountSelected(selectedBankAccount: BankAccount) {
        presenter.bankAccount = selectedBankAccount
        presenter.viewState.showBankAccount(selectedBankAccount)
        // The result of checkAccount is not used here; the account stays selected either way.
        BankAccountWarnings.checkAccount(presenter.bankAccount, presenter.navigator)
    }

    override fun showLoadingIndicator(isVisible: Boolean) {
        // While loading, the button text is disabled and the progress bar is shown; both are
        // reversed when loading ends.
        requireView().findViewById<TextView>(R.id.fragmentCreateZenriRexButtonText)!!.isEnabled = !isVisible
        requireView().findViewById<ProgressBar>(R.id.fragmentCreateZenriRexProgressBar)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
