/*
 * Drives the trade screen for the asset named by the screen argument. The constructor builds a
 * data interactor and a details interactor for that asset and registers both, plus the
 * submit-action view model, for disposal. It sets the title, button text and pager state from the
 * screen, then binds three streams: currency data toggles one buy option, the submit action
 * toggles waiting, and asset details toggle the transfers message. Details are refreshed on every
 * view attach, and order clicks only take effect inside the email-verification callback.
 */
package com.ralrotec.ui.currency.main.presentation

import errors.ExceptionMapper
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import app.registration.hilt.ResultCallback
import resources.ResourceProvider
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.domain.CurrencyDataInteractor
import com.ralrotec.ui.currency.main.domain.SubmitAction
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import currency.details.CurrencyDetailsViewModel2
import currency.trading.CurrencyData
import currency.trading.SubmitActionViewModel
import app.dashboard.bar.AssetDetails
import app.camera.support.ChartIconFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.trade.TradeView

class CurrencyPresenter(
    currencyDataInteractorFactory: CurrencyDataInteractor.Factory,
    private val currencyInteractor: SubmitActionViewModel,
    currencyDetailsInteractorFactory: CurrencyDetailsViewModel2.CurrencyDetailsFactory,
    private val emailVerificationInterceptor: ResultCallback,
    val errorProcessor : ExceptionMapper,
    val screen: CurrencyScreen,
    private val resourceProvider: ResourceProvider,
    routerFactory: RouterFactory
) : BasePresenter<TradeView>(routerFactory) {

    /**
     * Declared as a property so it already exists when the init block registers it and subscribes
     * to its details.
     */
    private val detailsInteractor = currencyDetailsInteractorFactory.create(screen.assetSign)

    init {
        val interactor = currencyDataInteractorFactory.create(screen.assetSign).also { addDisposable(it) }
        addDisposable(currencyInteractor)
        addDisposable(detailsInteractor)
        view.updateTitle(screen.direction,screen.name)
        view.updateButtonText(screen.direction,screen.assetSign)
        view.setPagerEnabled(screen.currencyContext == CurrencyContext.DEFAULT)
        subscribeWithCallbacks(interactor.dataRelay, onNext = ::handleCurrencyData)
        // Any action other than None counts as an order in progress, so the view waits while the
        // relay holds Market or Limit and stops once it returns to None.
        currencyInteractor.submitActionRelay
            .map { it == SubmitAction.None }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setWaiting(!it) }, { view.showError(errorProcessor.toUserError(ChartIconFactory.toApplicationException(it))) })
            .track()
        subscribeWithCallbacks(detailsInteractor.barDetailsSubject, onNext = ::handleDetails)
        // The limit page opens only when a default total or limit price was supplied and the order
        // type is LIMIT; otherwise the default page stays.
        if(screen.defaultTotalValue != null || screen.defaultLimitPrice != null) {
            if(screen.type == OrderInfo.Type.LIMIT) {
                view.displayLimitOrder()
            }
        }
    }

    private fun handleCurrencyData(data: CurrencyData) {
        // Shows the option only for a BUY in the DEFAULT context with the data flag on; a SELL
        // screen always passes false.
        view.showLorlaTiaAvailable(
            (screen.direction == OrderDirection.BUY) && data.createNewLorlaTiaEnabled && (screen.currencyContext  == CurrencyContext.DEFAULT)
        )
    }

    private fun handleDetails(details: AssetDetails) {
        // Passes true if either withdrawals or deposits are enabled, and false only when both are
        // off.
        view.updateTransfersNotSupportedMessage(
            details.withdrawEnabled || details.depositEnabled
        )
    }

    override fun attachView(view: TradeView) {
        super.attachView(view)
        detailsInteractor.refresh()
    }

    fun onCancel() {
        // In the DEBIT context, leaving first asks for confirmation through a warning dialog; with
        // no router, neither branch does anything.
        if(screen.currencyContext == CurrencyContext.DEBIT) {
            router?.handle(NavigationEvent.ScreenNavigation(
                PopUpDialogScreen(Dialog.Warning.ConfirmCancelUSDCPurchase)
            ))
        } else {
            router?.goBack()
        }
    }

    fun onOrderClicked(page: Int) {
        emailVerificationInterceptor.onResult(router) {
            // Page 0 means a market order and any other page a limit order; the relay is fed only
            // inside the interceptor's callback.
            if (page == 0) {
                currencyInteractor.submitActionRelay.accept(SubmitAction.Market)
            } else {
                currencyInteractor.submitActionRelay.accept(SubmitAction.Limit)
            }
        }
    }

    interface Factory {
        fun create(screen: CurrencyScreen): CurrencyPresenter
    }
}
