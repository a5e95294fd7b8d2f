/*
 * Shows the market-order input for one asset and renders what the presenter pushes through the
 * AmountInputView callbacks: available balance, currencies, hints, rate, total and input errors.
 * Typed text passes through a DecimalInputWatcher, which writes the rescaled number into the
 * presenter and asks it to recalculate the total; getAmount reads that value back. A default total
 * from the fragment arguments can prefill the field. Dialog button actions go to the presenter's
 * submit or to back navigation.
 */
package com.ralrotec.ui.currency.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.currency.CurrencyActions
import app.keyboard.InjectableFragment
import app.navigation.NavigationEvent
import app.ui.amount.AmountInputView
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.currency.market.presentation.MarketPresenter
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.utils.DecimalInputWatcher
import dashboard2.Cell
import utils.format
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.synthetic.main.fragment_market.*

class MarketFragment : InjectableFragment(), AmountInputView, CurrencyActions {

    // Reads the CurrencyScreen stored under the "screen" argument; the !! throws if it is missing
    // or of another type, and factory must be set before first access.
    val initialPresenter : MarketPresenter by lazy {
        val screen = (arguments?.get("screen") as? CurrencyScreen)!!
        factory.create(
            screen.direction,
            screen.assetSign,
            screen.name,
            screen.currencyContext)
    }

    lateinit var factory: MarketPresenter.Factory

    // This is separate from initialPresenter and must be assigned before onCreateView, which reads
    // it; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var presenter: MarketPresenter

    private var amountWatcher: DecimalInputWatcher? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val analyticsMap = hashMapOf(AnalyticsDimension.CURRENCYSYMBOL to presenter.assetSign)
        // The tracked page title depends on direction: SELL picks the sell title and any other
        // direction the buy title, both tagged with the asset symbol.
        if (presenter.direction == OrderDirection.SELL) {
            component.trackValue(R.string.trade_market_sell_page_title, null, analyticsMap)
        } else {
            component.trackValue(R.string.trade_market_buy_page_title, null, analyticsMap)
        }
        return inflater.inflate(R.layout.fragment_market, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested 240 ms after resume; the ?. skips the request if the field no longer
        // exists by then.
        handler.postDelayed({
            editAmount?.requestFocus()
        }, 240L)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editAmount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Moving the cursor to the end lets new digits append to a prefilled amount
                // instead of landing at the start.
                editAmount.setSelection(editAmount.text.length)
            }
        }
    }

    override fun updateAvailable(available: Cell) {
        progressBarAvailable.visibility = View.GONE
        availableValue.setValue(available)
        // Each update replaces the listener rather than adding one, so a click still triggers a
        // single presenter call.
        clickAvailable.setOnClickListener { presenter.onAvailableClicked() }
    }

    override fun updateAvailableCurrency(firstCurrency: String?, secondCurrency: String?) {
        availableCurrency1.isVisible = firstCurrency != null
        availableCurrency1.text = firstCurrency
        availableCurrency2.isVisible = secondCurrency != null
        availableCurrency2.text = secondCurrency
    }

    override fun hideValueError() {
        amountError.text = ""
    }

    override fun showNoValueError() {
        amountError.setText(R.string.error_invalid_entry)
    }

    override fun updateTargetHint(hint: Int) {
        hintEdit.setText(hint)
    }

    override fun updateTargetEditHint(editHint: String) {
        editAmount.hint = editHint
    }

    override fun setEditScale(scale: Int) {
        // The previous watcher is removed first so only one watcher feeds the presenter; otherwise
        // repeated scale changes would stack listeners and recalculate several times.
        amountWatcher?.let { editAmount.removeTextChangedListener(it) }
        amountWatcher = DecimalInputWatcher(editAmount,scale).apply {
            onValueChanged = { _, number ->
                presenter.apply {
                    // Rounds to the presenter's editScale, not the scale passed to this method,
                    // using HALF_EVEN: at scale 2, 1.225 becomes 1.22 and 1.235 becomes 1.24.
                    amount = number.setScale(editScale, RoundingMode.HALF_EVEN)
                    recalculateTotal()
                }
            }
        }
        editAmount.addTextChangedListener(amountWatcher)
    }

    override fun prefillDefaultTotalWithScale(scale: Int) {
        // Nothing is prefilled when the argument is absent, is not a BigDecimal, or equals
        // BigDecimal.ZERO.
        val value = arguments?.getSerializable("ARG_TOTAL_VALUE") as? BigDecimal
        if(value != null) {
            if(value != BigDecimal.ZERO) {
                setAmount(value,scale)
            }
        }
    }

    override fun setAmount(amount: BigDecimal, scale: Int) {
        // setText fires the registered text watcher, so a programmatic amount goes through the
        // same path as typed input.
        editAmount.setText(amount.format(scale))
    }

    // Returns the value the watcher last stored rather than parsing the field's text.
    override fun getAmount(): BigDecimal = presenter.amount

    override fun updateTargetCurrency(currency: String) {
        baseCurrency.text = currency
    }

    override fun updateQuoteHint(hint: Int) {
        hintTotal.setText(hint)
    }

    override fun updateQuoteCurrency(currency: String) {
        quoteCurrency.text = currency
    }

    override fun updateTotal(cell: Cell) {
        textTotal.setValue(cell)
    }

    override fun updateRate(price: Cell) {
        rateValue2.setValue(price)
    }

    override fun updateRateCurrency(target: Int, baseCurrency: String, quoteCurrency: String) {
        rateValue1.text = target.toString()
        rateCurrency1.text = baseCurrency
        rateCurrency2.text = quoteCurrency
    }

    override fun onButtonAction(action: ButtonAction?){
        with(presenter) {
            // Only CompleteTransaction and IWantToCancel act; a null or any other action is
            // ignored.
            when (action) {
                is ButtonAction.CompleteTransaction -> submitOrder()
                is ButtonAction.IWantToCancel -> router?.handle(NavigationEvent.Back.INSTANCE)
                else -> Unit
            }
        }
    }

    companion object {

        const val ZERO_VALUE = 0
    }
}
