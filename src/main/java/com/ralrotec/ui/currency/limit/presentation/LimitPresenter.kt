/*
 * Drives a limit-order form by keeping three numbers in step: the amount of the asset, the limit
 * price in USD, and the total they make. The data relay sets the scales, the trading flag and the
 * available balance, then passes on its price. Later price and position relays refresh the rate
 * and the balance. User edits to amount, total or limit recompute the other fields, and the
 * isUpdating flag stops those recomputations from calling each other in a loop. submitOrder runs
 * validateOrder, then places the order and opens the completion screen.
 */
package com.ralrotec.ui.currency.limit.presentation

import dashboard2.Cell
import com.ralrotec.R
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.dialogs.funding.AskFundingDialogScreen
import app.shared.SharedHelpers
import app.inappmessaging.ActionConsumer
import app.inappmessaging.ResultConsumer
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.currency.complete.OrderCompletedScreen
import io.reactivex.Observable
import currency.trading.PriceData
import currency.trading.SubmitActionViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import app.limits.view.LimitsView
import loyalty4.LoyaltyMessageProvider
import app.navigation.RouterFactory
import app.auth.SchedulerProvider
import utils.format
import utils.isZero
import utils.sanitize

class LimitPresenter(
        currencyDataInteractorFactory: CurrencyDataInteractor.Factory,
        @JvmField val currencyInteractor: SubmitActionViewModel,
        routerFactory: RouterFactory,
        @JvmField val direction: OrderDirection,
        @JvmField val assetSign: String,
        private val assetName: String,
        private val currencyContext: CurrencyContext,
        @JvmField val positionSource: LoyaltyMessageProvider,
        private val schedulers: SchedulerProvider
): BasePresenter<LimitsView>(routerFactory) {

    /**
     * Built lazily for assetSign, but the init block uses it straight away, so it is created along
     * with the presenter.
     */
    val currencyDataInteractor: CurrencyDataInteractor by lazy { currencyDataInteractorFactory.create(assetSign) }
    /**
     * Stays null until the first data message arrives, and handlePriceChange shows no rate before
     * then.
     */
    private var priceScale: Int? = null
    @JvmField var amountScale: Int = 0
    /**
     * Holds 2 only until the data relay replaces it with the quote pricing scale.
     */
    private var limitScale: Int = 2
    private var totalScale: Int = 0
    private var availableScale: Int = 0
    /**
     * Stays null until a data or position message arrives. onAvailableClicked and
     * showFundingDialog treat null as zero.
     */
    private var availableValue: BigDecimal? = null
    /**
     * Zero means no limit has been set, so handlePriceChange keeps filling it from the market
     * price.
     */
    private var limit: BigDecimal = BigDecimal.ZERO
    @JvmField var amount: BigDecimal = BigDecimal.ZERO
    @JvmField var total: BigDecimal = BigDecimal.ZERO
    // guards against recursive updates between amount, total and limit
    private var isUpdating = true
    /**
     * Comes from the data message's limitEnabled flag, and it is the first check in validateOrder.
     */
    private var tradingEnabled: Boolean = true

    init {
        // Ties both interactors to this presenter's disposables, so they are released with it.
        addDisposable(currencyInteractor)
        addDisposable(currencyDataInteractor)

        view.showLoading()
        view.updateRateCurrency(1, assetSign, "USD")
        view.updateTargetCurrency(assetSign)
        view.updateTargetHint(if (isSell()) R.string.hint_you_sell else R.string.hint_you_buy)
        view.updateLimitCurrency("USD")
        view.updateQuoteCurrency("USD")
        view.updateQuoteHint(if (isSell()) R.string.hint_est_total else R.string.hint_est_cost)
        view.updateAvailableCurrency(if (!isSell()) "$" else null, if (isSell()) assetSign else null)

        // The scales are set before handlePriceChange runs at the end, so the rate and the default
        // limit are formatted with this message's scales.
        subscribeWithCallbacks(this.currencyDataInteractor.dataRelay, onNext = { data ->
            tradingEnabled = data.limitEnabled

            if(tradingEnabled) {
                view.showLimitsData()
            } else {
                view.showLimitNotSupported()
            }

            if (isSell()) {
                // A sell spends the base asset, so its balance uses the base scale. A buy spends
                // USD and uses the quote scale.
                availableScale = data.baseAssetTradingScale
                priceScale = data.quotePricingScale
            } else {
                availableScale = data.quoteAssetTradingScale
                priceScale = data.quotePricingScale
            }
            amountScale = data.baseAssetTradingScale
            view.setEditScale(amountScale)
            view.updateTargetEditHint(BigDecimal.ZERO.format(amountScale))

            totalScale = data.quotePricingScale
            view.setTotalScale(totalScale)
            view.updateTotalEditHint(0.toBigDecimal().format(totalScale))

            limitScale = data.quotePricingScale
            view.setLimitScale(limitScale)

            availableValue = (if (isSell())
                data.baseAvailableToTrade
            else
                data.quoteAvailableToTrade)
                    .sanitize()

            view.updateAvailable(createAvailableInput())

            view.prefillDefaultTotalWithScale(limitScale)

            handlePriceChange(data.price)
        })

        // Carries price ticks between full data refreshes.
        subscribeWithCallbacks(currencyDataInteractor.priceRelay, onNext = { handlePriceChange(it) })

        addDisposable(currencyInteractor.submitActionRelay.subscribe(ActionConsumer(this, 2)))

        // Reacts only to the position of the balance being spent: the asset for a sell, USD for a
        // buy.
        subscribeWithCallbacks(currencyDataInteractor.positionRelay, onNext = { position ->
            if (position.symbol == if(isSell()) assetSign else "USD") {
                // A position with no available figure counts as zero.
                availableValue = (position.availableToTrade ?: BigDecimal.ZERO)
                        .setScale(availableScale, RoundingMode.HALF_EVEN)

                view.updateAvailable(createAvailableInput())
            }
        })

    }

    /**
     * Wraps the balance as a Cell holding both the formatted text and the raw value.
     */
    fun createAvailableInput(): Cell = availableValue.sanitize().let { Cell(it.format(availableScale), it, null, null) }

    /**
     * A tap on the available balance spends it whole: a sell's quantity, or for a buy the quantity
     * that the cash buys at the limit, rounded down so that its cost stays within the cash.
     */
    fun onAvailableClicked() {
        val available = availableValue ?: BigDecimal.ZERO
        val quantity = if (isSell()) available
            else SharedHelpers.safeDivide(available.setScale(amountScale, RoundingMode.DOWN), limit, RoundingMode.DOWN)
        // The field is filled first, then setAmount recomputes the total from the new amount.
        view.setAmount(quantity, amountScale)
        setAmount(quantity)
    }

    fun isSell(): Boolean = direction == OrderDirection.SELL

    /** Clears the error shown under the amount before the order is checked again. */
    fun clearErrors() = view.hideValueError()

    /**
     * Passes the figure that validateOrder compared with the balance: the amount for a sell, the
     * total for a buy.
     */
    fun showFundingDialog() {
        router?.open(AskFundingDialogScreen(
                isSell(),
                currencyContext,
                assetName,
                assetSign,
                if (isSell()) amount else total,
                availableValue ?: BigDecimal.ZERO))
    }

    fun handlePriceChange(priceData: PriceData) {
        // A sell is priced at the bid and a buy at the ask.
        val priceValue = if (isSell()) priceData.bid else priceData.ask
        val scale = priceScale

        if(scale != null) {
            val price = priceValue.setScale(scale, RoundingMode.HALF_EVEN)
            view.updateRate(Cell(price.format(scale), price, null, null))
        }

        // Once a non-zero limit is in place, price ticks no longer move it.
        if (limit.isZero) {
            setLimit(priceValue, false)
            view.updateLimitHint(priceValue.format(limitScale))
        }
    }

    /**
     * The value is rounded HALF_EVEN to amountScale, so with scale 2 an input of 1.005 becomes
     * 1.00. An unchanged value does nothing. Otherwise the total is recomputed, with the flag
     * cleared so that setTotal does not derive the amount again.
     */
    fun setAmount(value: BigDecimal) {
        val newAmount = value.setScale(amountScale, RoundingMode.HALF_EVEN)
        if (amount != newAmount) {
            amount = newAmount
            if (isUpdating) {
                isUpdating = false
                updateTotal()
                isUpdating = true
            }
        }
    }

    /**
     * A total the user types works backward to the amount as total divided by limit. For example,
     * 10.00 at a limit of 4.00 gives 2.50. With the flag cleared, setAmount leaves the typed total
     * alone.
     */
    fun setTotal(value: BigDecimal) {
        val newTotal = value.setScale(totalScale, RoundingMode.HALF_EVEN)
        if (total != newTotal) {
            total = newTotal
            if (isUpdating) {
                isUpdating = false
                setAmount(SharedHelpers.safeDivide(total.setScale(amountScale, RoundingMode.HALF_EVEN),
                        limit, RoundingMode.HALF_DOWN))
                // An empty string lets the field show its hint instead of zero.
                val formatted = if (amount.isZero) "" else amount.format(amountScale)
                view.updateAmount(formatted)
                isUpdating = true
            }
        }
    }

    fun updateTotal() {
        // Rounds HALF_DOWN to totalScale. For example, 0.125 × 1.00 gives 0.12500, which becomes
        // 0.12.
        val newTotal = amount.multiply(limit).setScale(totalScale, RoundingMode.HALF_DOWN);
        // When setAmount or a user limit leads here, isUpdating is false, so setTotal only stores
        // the value. From setLimit with fromUser false, the flag is still true, so a changed total
        // also sets the amount again from total divided by limit.
        setTotal(newTotal)
        val formatted = formattedTotal
        view.updateTotal(formatted)
    }

    /**
     * Zero shows as an empty string so the hint stays visible.
     */
    val formattedTotal: String
        get() = if (total.isZero) "" else total.format(totalScale)

    /**
     * The limit is always stored at limitScale. Only a limit the user enters goes through the
     * guard; a limit taken from the market price calls updateTotal directly.
     */
    fun setLimit(value: BigDecimal, fromUser: Boolean) {
        limit = value.setScale(limitScale, RoundingMode.HALF_EVEN)
        if (fromUser) {
            if (isUpdating) {
                isUpdating = false
                updateTotal()
                isUpdating = true
            }
        } else {
            updateTotal()
        }
    }

    fun submitOrder() {
        if (!validateOrder()) return

        // Both values are rounded to their scales again just before sending, so the request
        // matches what the form shows.
        addDisposable(
            currencyDataInteractor.placeOrder(
                amount.setScale(amountScale, RoundingMode.HALF_EVEN),
                limit.setScale(limitScale, RoundingMode.HALF_EVEN),
                direction
            )
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({
                // As for a market order: back from the trade screen, then the completion dialog.
                router?.goBack()
                // Leaves the trade screen before opening the completion screen, then resets the
                // shared submit action.
                router?.open(OrderCompletedScreen(direction, assetSign, OrderInfo.Type.LIMIT))
                currencyInteractor.resetSubmitAction()
            }, { ResultConsumer(this, 6).accept(it) })
        )
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For a sell the amount is
     * compared with the balance; for a buy the total is. A short balance opens the funding dialog
     * instead of showing an error. Returns true only when every check passes.
     */
    fun validateOrder(): Boolean {
        if (isSell()) {
            if(!tradingEnabled) {
                view.showLimitNotSupportedError()
            } else if (amount <= BigDecimal.ZERO) {
                view.showNoValueError()
            } else if (amount > availableValue!!) {
                showFundingDialog()
            } else if (limit <= BigDecimal.ZERO) {
                view.showNoLimitValueError()
            } else if (total <= BigDecimal.ZERO) {
                view.showTotalValueError()
            } else {
                view.hideValueError()
                return true
            }
        } else {
            if(!tradingEnabled) {
                view.showLimitNotSupportedError()
            } else if (amount <= BigDecimal.ZERO) {
                view.showNoValueError()
            } else if (total > availableValue!!) {
                showFundingDialog()
            } else if (limit <= BigDecimal.ZERO) {
                view.showNoLimitValueError()
            } else if (total <= BigDecimal.ZERO) {
                view.showTotalValueError()
            } else {
                view.hideValueError()
                return true
            }
        }
        return false
    }

    /**
     * Takes only the values that vary per order; the other constructor arguments are not among its
     * parameters.
     */
    interface Factory {
        fun create(direction: OrderDirection, assetSign: String, assetName: String, currencyContext: CurrencyContext): LimitPresenter
    }
}
