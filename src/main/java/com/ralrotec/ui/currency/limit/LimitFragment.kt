/*
 * Fragment screen for entering a limit order through three linked decimal fields: amount, limit
 * price and total. User edits in those fields go to the presenter, which calls back through the
 * LimitsView methods to set texts, hints, currencies, errors and the loading, data or unsupported
 * state. The scale setters install one DecimalInputWatcher per field, and a watcher forwards a
 * value only while its field has focus. Optional total and limit price arguments prefill the
 * presenter. The lateinit presenter must be assigned before any of these paths run, or Kotlin
 * throws on first access.
 */
package com.ralrotec.ui.currency.limit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ralrotec.R
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.DecimalInputWatcher
import app.currency.CurrencyActions
import dashboard2.Cell
import utils.format
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_limit.*
import limit.DividerAmountFocusListener
import limit.DividerLimitFocusListener
import limit.DividerTotalFocusListener
import limit.HiltLimitFragmentBase
import app.limits.view.LimitsView

class LimitFragment : HiltLimitFragmentBase(R.layout.fragment_limit), LimitsView, CurrencyActions {

    @Inject
    lateinit var factory: LimitPresenter.Factory

    lateinit var presenter: LimitPresenter

    /**
     * Each watcher stays null until its scale setter runs, and is kept so that it can be detached
     * when the scale changes.
     */
    var amountWatcher: DecimalInputWatcher? = null
    var limitWatcher: DecimalInputWatcher? = null
    var totalWatcher: DecimalInputWatcher? = null

    // Presenter built from the screen passed in the fragment arguments.
    val initialPresenter by lazy {
        // The non-null assertion throws if there are no arguments or if "screen" is missing or is
        // not a CurrencyScreen.
        val screen = (arguments?.get("screen") as? CurrencyScreen)!!
        factory.create(screen.direction, screen.assetSign, screen.name, screen.currencyContext)
    }

    override fun getAmount(): BigDecimal = presenter.amount

    /**
     * This reads the same two optional arguments as onViewCreated; either one may be absent and is
     * then skipped.
     */
    override fun prefillDefaultTotalWithScale(scale: Int) {
        val totalValue = arguments?.getSerializable("ARG_TOTAL_VALUE") as? BigDecimal
        val limitPrice = arguments?.getSerializable("ARG_LIMIT_PRICE") as? BigDecimal
        totalValue?.let { presenter.setAmount(it) }
        limitPrice?.let { presenter.setLimit(it, false) }
        if (totalValue != null && limitPrice != null) {
            // Total is amount times limit price, and BigDecimal multiplication adds the scales:
            // 2.5 × 100.00 gives 250.000.
            presenter.setTotal(totalValue * limitPrice)
        }
    }

    override fun updateLimitCurrency(currency: String) {
        limitCurrency.text = currency
    }

    override fun updateRateCurrency(rateValue: Int, baseCurrency: String, quoteCurrency: String) {
        rateValue1.text = rateValue.toString()
        rateCurrency1.text = baseCurrency
        rateCurrency2.text = quoteCurrency
    }

    override fun updateTargetCurrency(currency: String) {
        baseCurrency.text = currency
    }

    override fun updateLimit(value: BigDecimal) {
        editLimit.setText(value.toPlainString())
    }

    override fun updateTotalEditHint(value: String) {
        editTotal.hint = value
    }

    override fun showTotalValueError() {
        totalError.setText(R.string.error_invalid_entry)
    }

    override fun setEditScale(scale: Int) {
        // The old watcher is removed first so repeated scale changes leave one watcher on the
        // field; otherwise each edit would be reported once per stacked watcher.
        amountWatcher?.let {
            editAmount.removeTextChangedListener(it)
        }
        amountWatcher = DecimalInputWatcher(editAmount, scale).apply {
            onValueChanged = { _, number ->
                if (editAmount.isFocused) {
                    presenter.setAmount(number)
                }
            }
            editAmount.addTextChangedListener(this)
        }
    }

    override fun showLimitsData() {
        progressBar.isVisible = false
        dataFields.isVisible = true
        comingSoon.isVisible = false
    }

    override fun updateTargetHint(hint: Int) {
        hintEdit.setText(hint)
    }

    override fun showLimitNotSupportedError() {
        showError(UserError(getString(R.string.error_limit_not_supported)))
    }

    override fun onResume() {
        super.onResume()
        // Once editAmount has focus, amountWatcher starts forwarding typed values to the
        // presenter.
        handler.postDelayed({ editAmount.requestFocus() }, 200)
    }

    override fun showNoValueError() {
        amountError.setText(R.string.error_invalid_entry)
    }

    /**
     * Only CompleteTransaction submits the order; null and every other action are ignored.
     */
    override fun onButtonAction(action: ButtonAction?) {
        with(presenter) {
            when (action) {
                is ButtonAction.CompleteTransaction -> submitOrder()
                else -> Unit
            }
        }
    }

    override fun setAmount(amount: BigDecimal, scale: Int) {
        editAmount.setText(amount.format(scale))
    }

    override fun updateAvailable(available: Cell) {
        progressBarAvailable.isVisible = false
        availableValue.setValue(available)
        // Each call replaces the previous click listener, so there is only one handler at a time.
        clickAvailable.setOnClickListener {
            presenter.onAvailableClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val totalValue = arguments?.getSerializable("ARG_TOTAL_VALUE") as? BigDecimal
        val limitPrice = arguments?.getSerializable("ARG_LIMIT_PRICE") as? BigDecimal

        presenter.apply {
            totalValue?.let { setAmount(it) }
            limitPrice?.let {
                // Unlike prefillDefaultTotalWithScale, this also writes the limit price into
                // editLimit before passing it to the presenter.
                viewState.updateLimit(it)
                setLimit(it, false)
            }
            if (totalValue != null && limitPrice != null) {
                setTotal(totalValue * limitPrice)
            }
        }

        editAmount.setOnFocusChangeListener(DividerAmountFocusListener(this))
        editLimit.setOnFocusChangeListener(DividerLimitFocusListener(this))
        editTotal.setOnFocusChangeListener(DividerTotalFocusListener(this))
    }

    /**
     * showLoading, showLimitsData and showLimitNotSupported each leave exactly one of progressBar,
     * dataFields and comingSoon visible.
     */
    override fun showLoading() {
        progressBar.isVisible = true
        dataFields.isVisible = false
        comingSoon.isVisible = false
    }

    override fun updateLimitHint(value: String) {
        editLimit.hint = value
    }

    override fun showNoLimitValueError() {
        errorLimit.setText(R.string.error_invalid_entry)
    }

    override fun updateAvailableCurrency(firstCurrency: String?, secondCurrency: String?) {
        // A null currency hides its label; the text is still set to null.
        availableCurrency1.isVisible = firstCurrency != null
        availableCurrency1.text = firstCurrency
        availableCurrency2.isVisible = secondCurrency != null
        availableCurrency2.text = secondCurrency
    }

    override fun updateTotal(cell: Cell) {
        // On this screen the total arrives only as text through the String overload, so the Cell
        // overload throws.
        throw ApplicationException("You must not use this method at the Limit screen")
    }

    override fun hideValueError() {
        // Only the amount error is cleared; totalError and errorLimit keep their text.
        amountError.text = ""
    }

    override fun updateTargetEditHint(editHint: String) {
        editAmount.hint = editHint
    }

    override fun updateQuoteHint(hint: Int) {
        hintTotal.setText(hint)
    }

    override fun updateQuoteCurrency(currency: String) {
        quoteCurrency.text = currency
    }

    override fun updateTotal(value: String) {
        editTotal.setText(value)
    }

    override fun updateAmount(value: String) {
        editAmount.setText(value)
    }

    override fun updateRate(price: Cell) {
        rateValue2.setValue(price)
    }

    override fun setTotalScale(scale: Int) {
        totalWatcher?.let {
            editTotal.removeTextChangedListener(it)
        }
        totalWatcher = DecimalInputWatcher(editTotal, scale).apply {
            // Like the amount field, the total is forwarded only while editTotal has focus, so
            // values written by updateTotal do not loop back.
            onValueChanged = { _, number ->
                if (editTotal.isFocused) {
                    presenter.setTotal(number)
                }
            }
            editTotal.addTextChangedListener(this)
        }
    }

    override fun showLimitNotSupported() {
        progressBar.isVisible = false
        dataFields.isVisible = false
        comingSoon.isVisible = true
    }

    override fun setLimitScale(scale: Int) {
        limitWatcher?.let {
            editLimit.removeTextChangedListener(it)
        }
        limitWatcher = DecimalInputWatcher(editLimit, scale).apply {
            onValueChanged = { _, number ->
                if (editLimit.isFocused) {
                    // Limits typed by the user pass true, while limits prefilled from arguments
                    // pass false.
                    presenter.setLimit(number, true)
                }
            }
            editLimit.addTextChangedListener(this)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
