/*
 * Drives the market-order amount screen for one asset priced in USD, in either the buy or the sell
 * direction. On construction it labels the view for the direction and subscribes to three relays
 * of a per-asset data interactor. Currency data sets the scales and the available balance, then
 * replays its embedded price. Price updates set the rate and recompute the estimated total, and
 * position updates refresh the balance. A Market submit action validates the amount, then sends
 * the order on the io scheduler and observes the result on the main scheduler.
 */
package com.ralrotec.ui.currency.market.presentation

import app.auth.SchedulerProvider
import app.navigation.RouterFactory
import app.ui.amount.AmountInputView
import com.ralrotec.R
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.dialogs.funding.AskFundingDialogScreen
import currency.trading.CurrencyData
import currency.trading.PriceData
import currency.trading.SubmitActionViewModel
import dashboard2.Cell
import app.inappmessaging.ActionConsumer
import app.inappmessaging.ResultConsumer
import com.ralrotec.ui.currency.main.domain.SubmitAction
import io.reactivex.Observable
import utils.format
import java.math.BigDecimal
import java.math.RoundingMode
import loyalty4.LoyaltyMessageProvider
import app.shared.SharedHelpers

class MarketPresenter constructor(
    currencyDataInteractorFactory: CurrencyDataInteractor.Factory,
    @JvmField val currencyInteractor: SubmitActionViewModel,
    private val liveFeed: LoyaltyMessageProvider,
    routerFactory: RouterFactory,
    val direction: OrderDirection,
    val assetSign: String,
    private val assetName: String,
    private val currencyContext: CurrencyContext,
    private val fundingSource: SchedulerProvider
) : BasePresenter<AmountInputView>(routerFactory) {

    /**
     * Built from assetSign on first access, which happens in init when it is added as a
     * disposable.
     */
    private val currencyDataInteractor: CurrencyDataInteractor by lazy {
        currencyDataInteractorFactory.create(assetSign)
    }

    /**
     * Read by validation, submission and recalculateTotal; nothing in this class assigns it.
     */
    var amount: BigDecimal = BigDecimal.ZERO
    private var price: BigDecimal = BigDecimal.ZERO

    /**
     * Null until the first currency data arrives; the readers here fall back to zero.
     */
    private var availableValue: BigDecimal? = null
    /**
     * Stays null until currency data arrives, and while it is null handlePriceChange returns
     * without touching the view.
     */
    private var priceScale: Int? = null
    private var availableScale: Int = 0
    var editScale: Int = 0
    private var totalScale: Int = 0
    /**
     * Holds the last total pushed to the view. The check uses equals, so 1.0 and 1.00 count as
     * different and both are pushed.
     */
    @JvmField var lastTotal: BigDecimal? = null

    init {
        addDisposable(currencyInteractor)
        addDisposable(currencyDataInteractor)

        // The rate reads as the USD price of one unit of the asset.
        view.updateRateCurrency(1, assetSign, "USD")
        // A sell is entered in the asset and estimates USD proceeds; a buy is entered in USD and
        // estimates the asset quantity.
        view.updateTargetCurrency(if (isSell) assetSign else "USD")
        view.updateTargetHint(if (isSell) R.string.hint_you_sell else R.string.hint_you_spend)
        view.updateQuoteCurrency(if (isSell) "USD" else assetSign)
        view.updateQuoteHint(if (isSell) R.string.hint_est_proceeds else R.string.hint_est_qty)
        view.updateAvailableCurrency(
            if (isSell) null else "$",
            if (isSell) assetSign else null
        )
        subscribeWithCallbacks(currencyDataInteractor.dataRelay, onNext = ::handleCurrencyData)
        subscribeWithCallbacks(currencyDataInteractor.priceRelay, onNext = ::handlePriceChange)
        // Only the Market action submits; other submit actions are ignored here.
        addDisposable(
            currencyInteractor.submitActionRelay.subscribe { if (it == SubmitAction.Market) submitOrder() }
        )
        subscribeWithCallbacks(currencyDataInteractor.positionRelay, onNext = ::handlePositionChange)
    }

    fun handlePriceChange(price: PriceData) {
        // A sell is valued at the bid and a buy at the ask.
        val nextPrice = if (isSell) price.bid else price.ask
        val targetPriceScale = priceScale ?: return
        // The view formats nextPrice with targetPriceScale, while price keeps the unrounded value
        // that the total calculation uses.
        nextPrice.setScale(targetPriceScale, RoundingMode.HALF_EVEN).run {
            this@MarketPresenter.view.updateRate(buildNumberModel(nextPrice, targetPriceScale))
            this@MarketPresenter.price = nextPrice
            recalculateTotal()
        }
    }

    /**
     * If validation fails, the shared view model's submit state is reset instead.
     */
    fun submitOrder() {
        if (validateAmount()) {
            // The amount is sent rounded to editScale HALF_EVEN, so 1.005 at scale 2 becomes 1.00.
            addDisposable(
                currencyDataInteractor.submitOrder(
                    orderAmount = amount.setScale(editScale, RoundingMode.HALF_EVEN),
                    direction = direction
                )
                    .subscribeOn(fundingSource.ioScheduler)
                    .observeOn(fundingSource.mainScheduler)
                    .subscribe(ResultConsumer(this, 7), ActionConsumer(this, 3))
            )
        } else currencyInteractor.resetSubmit()
    }

    /** A tap on the available balance puts the whole balance in the amount field. */
    fun onAvailableClicked() {
        // Before any currency data arrives this fills in zero.
        view.setAmount(availableValue ?: BigDecimal.ZERO, editScale)
    }

    /**
     * A non-positive amount is checked first and shows the empty-value error. An amount above the
     * balance opens the funding dialog; if the router is null, no dialog opens, but the check
     * still fails.
     */
    private fun validateAmount(): Boolean = when {
        amount <= BigDecimal.ZERO -> {
            view.showNoValueError()
            false
        }
        amount > availableValue -> {
            router?.open(
                AskFundingDialogScreen(isSell, currencyContext, assetName, assetSign, amount, availableValue ?: BigDecimal.ZERO)
            )
            false
        }
        else -> view.hideValueError().run { true }
    }

    /**Util methods**/

    val isSell: Boolean
        get() = direction == OrderDirection.SELL

    /**
     * A sell edits in the base asset's trading scale and totals in the quote asset's scale; a buy
     * swaps them. The price scale is always the quote pricing scale. The final handlePriceChange
     * call now passes the priceScale check.
     */
    private fun handleCurrencyData(currencyData: CurrencyData) {
        if (isSell) {
            availableScale = currencyData.baseAssetTradingScale
            priceScale = currencyData.quotePricingScale
            editScale = currencyData.baseAssetTradingScale
            totalScale = currencyData.quoteAssetTradingScale
        } else {
            availableScale = currencyData.quoteAssetTradingScale
            priceScale = currencyData.quotePricingScale
            editScale = currencyData.quoteAssetTradingScale
            totalScale = currencyData.baseAssetTradingScale
        }
        view.updateTargetEditHint(BigDecimal.ZERO.format(editScale))
        // This balance keeps the scale it arrives with; position updates round it to
        // availableScale.
        availableValue = (if (isSell) currencyData.baseAvailableToTrade
        else currencyData.quoteAvailableToTrade) ?: BigDecimal.ZERO
        view.updateAvailable(buildAvailableModel())
        view.setEditScale(editScale)
        view.prefillDefaultTotalWithScale(editScale)
        handlePriceChange(currencyData.price)
    }

    private fun handlePositionChange(position: PositionLive) {
        // Only the position that funds the order counts: the asset for a sell, USD for a buy.
        if (position.symbol == if (isSell) assetSign else "USD") {
            // HALF_EVEN rounding, so 2.345 at scale 2 becomes 2.34.
            availableValue = (position.availableToTrade ?: BigDecimal.ZERO)
                .setScale(availableScale, RoundingMode.HALF_EVEN)
            view.updateAvailable(buildAvailableModel())
        }
    }

    /**
     * Takes only the direction, asset and context; the other constructor arguments are not
     * parameters here.
     */
    interface Factory {

        fun create(
            direction: OrderDirection,
            assetSign: String,
            assetName: String,
            currencyContext: CurrencyContext
        ): MarketPresenter
    }

    private fun buildNumberModel(value: BigDecimal, scale: Int): Cell =
        Cell(value.format(scale), value, null, null)

    private fun buildAvailableModel(): Cell =
        (availableValue ?: BigDecimal.ZERO).run { Cell(this.format(availableScale), this, null, null) }

    /**
     * For a sell, amount 0.5 at price 100.25 gives 50.125, and HALF_DOWN at scale 2 gives 50.12.
     * For a buy, the USD amount is first rounded to totalScale and then divided by the price
     * through safeDivide. The view shows the total at totalScale.
     */
    fun recalculateTotal() {
        val nextTotal = if (isSell) {
            amount.multiply(price).setScale(totalScale, RoundingMode.HALF_DOWN)
        } else {
            SharedHelpers.safeDivide(amount.setScale(totalScale, RoundingMode.HALF_EVEN),
                price, RoundingMode.HALF_DOWN)
        }
        // Unchanged totals are not pushed, which avoids redundant view updates when price ticks do
        // not move the total.
        if (nextTotal != lastTotal) {
            view.updateTotal(
                Cell(nextTotal.setScale(totalScale, RoundingMode.HALF_DOWN).format(totalScale), nextTotal, null, null)
            )
            lastTotal = nextTotal
        }
    }
}
