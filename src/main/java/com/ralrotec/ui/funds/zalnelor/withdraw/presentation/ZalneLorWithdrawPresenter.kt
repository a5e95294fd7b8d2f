/*
 * Drives the withdraw form for the single asset named by screen.currencySign. On creation it loads
 * the available assets, keeps the matching one in assetValue and shows its info, withdrawable
 * amount and fee. Each typed amount is converted to a USD value at the asset's price. On withdraw
 * it checks the address, then tests whether selling the amount plus the fee would drop the loyalty
 * tier. If so, it shows a warning and holds the confirm navigation in pendingAction; otherwise it
 * opens the confirmation screen at once. Until the asset loads, value changes are only recorded
 * and withdraw returns early.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw.presentation

import app.transfer.available.TransferAvailableAsset
import com.ralrotec.R
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawScreen
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.RoundingMode
import loyalty4.LoyaltyMessageProvider
import app.navigation.RouterFactory
import resources.ResourceProvider
import app.auth.SchedulerProvider
import app.transfer.assets.AvailableTransferAssetsViewModel
import app.transfer.amount.CurrencyTransferView
import util.toApplicationException

/**
 * Built through Factory, with the screen passed as the assisted argument and the other
 * dependencies injected.
 */
class ZalneLorWithdrawPresenter @AssistedInject constructor(

    assetsViewModel: AvailableTransferAssetsViewModel,

    @Assisted
    screen: ZalneLorWithdrawScreen,

    private val resourceProvider: ResourceProvider,

    schedulerProvider: SchedulerProvider,
    @JvmField val errorProcessor: ExceptionMapper,

    private val orderLimitChecker: LoyaltyMessageProvider,

    routerFactory: RouterFactory

) : BasePresenter<CurrencyTransferView>(routerFactory) {

    val decimalPlaces = 2
    var transferCurrencyValue = BigDecimal.ZERO
    /**
     * Acts as a guard. It is false while a USD value is being computed, so a nested call made
     * during showUsdValue only records the value.
     */
    var isUpdating = true

    val currencySign = screen.currencySign
    val isXrp = currencySign == "XRP"
    var assetValue: TransferAvailableAsset? = null

    // Navigation held back while the loyalty level warning is shown
    var pendingAction: (() -> Unit)? = null

    @AssistedFactory
    interface Factory {
        fun create(screen: ZalneLorWithdrawScreen): ZalneLorWithdrawPresenter
    }

    init {
        view.setToolbarAndSlideButtonText(currencySign)

        // first throws when no asset has the matching symbol. Inside map, that error goes to the
        // error callback and is shown as a user error. The loading indicator is on from
        // subscription until the stream finishes or fails.
        trackDisposable(
            assetsViewModel.repository.getAvailableAssets()
                .map { assets -> assets.first { it.symbol == currencySign } }
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoadingIndicator(true) }
                .doFinally { view.showLoadingIndicator(false) }
                .subscribe(
                    { assetValue = it; view.setCurrencyInfo(it); view.showTransferCurrencyDetails(it.availableToWithdraw, it.withdrawalFee, it.symbol) },
                    { view.showError(errorProcessor.toUserError(it.toApplicationException())) }
                )
        )
    }

    /**
     * The scale is the larger of the price's scale and tradingScale, and the value is truncated
     * toward zero. Example: price 0.4523 has scale 4 and tradingScale is 6, so 1.23456789 becomes
     * 1.234567. Before the asset loads, the value is returned unchanged.
     */
    fun roundToAssetScale(value: BigDecimal): BigDecimal {
        val asset = assetValue ?: return value
        val scale = maxOf(asset.price.scale(), asset.tradingScale)
        return value.setScale(scale, RoundingMode.DOWN)
    }

    /**
     * The latest value is stored even when no USD value can be computed, because navigateToConfirm
     * later reads transferCurrencyValue.
     */
    fun onTransferCurrencyValueChanged(newTransferCurrencyValue: BigDecimal) {
        val assetValue0 = assetValue

        transferCurrencyValue = newTransferCurrencyValue
        if (assetValue0 == null || !isUpdating) return
        isUpdating = false

        val assetPrice = roundToAssetScale(assetValue0.price)
        val roundedValue = roundToAssetScale(newTransferCurrencyValue)
        // Example: 10.5 at a price of 0.4523 gives 4.74915, which HALF_EVEN rounds to 4.75.
        val newUsdValue = roundedValue
            .multiply(assetPrice)
            .setScale(decimalPlaces, RoundingMode.HALF_EVEN)

        view.showUsdValue(newUsdValue)
        isUpdating = true
    }

    fun withdraw(address: String?, destinationTag: String?, amount: BigDecimal?) {
        val assetValue0 = assetValue
        // A missing asset or amount returns silently. A null or blank address shows the
        // invalid-wallet-address error instead.
        if (assetValue0 == null || amount == null) return

        if (address == null || address.isBlank()) {
            view.showError(UserError(resourceProvider.getString(R.string.invalid_wallet_address)))
            return
        }

        // The tier check treats the amount plus the withdrawal fee as a sell. Example: 100 with a
        // fee of 0.25 is checked as 100.25.
        val amountWithFee = amount.add(assetValue0.withdrawalFee)
        val wouldDropTier = orderLimitChecker.wouldDropTier(
            currencySign,
            OrderDirection.SELL,
            amountWithFee
        )

        if (wouldDropTier) {
            // The warning popup is opened in place of navigating, and the confirm step runs only
            // when pendingAction is invoked.
            pendingAction = { navigateToConfirm(address, destinationTag, amount, assetValue0) }
            router?.open(PopUpDialogScreen(Dialog.Warning.LoyaltyLevelDown(orderLimitChecker.buildMessage(true))))
        } else {
            navigateToConfirm(address, destinationTag, amount, assetValue0)
        }
    }

    private fun navigateToConfirm(
        address: String,
        destinationTag: String?,
        amount: BigDecimal,
        assetValue0: TransferAvailableAsset
    ) {
        // The quantity is the amount as passed in, without the fee.
        val request = ConfirmZalneLorWithdrawScreen.Request(
            externalAddress = address,
            destinationTag = destinationTag,
            quantity = amount
        )
        // The total uses transferCurrencyValue, the last value given to
        // onTransferCurrencyValueChanged, not the amount parameter. It is priced with the same
        // scaling and HALF_EVEN rounding as the value shown while typing.
        val usdRate = assetValue?.price?.let { roundToAssetScale(it) }
        val calculatedAmount = roundToAssetScale(transferCurrencyValue)
            .multiply(usdRate)
            .setScale(decimalPlaces, RoundingMode.HALF_EVEN)

        router?.open(
            ConfirmZalneLorWithdrawScreen(
                symbol = assetValue0.symbol,
                totalValue = calculatedAmount.toString(),
                request = request
            )
        )
    }
}
