/*
 * Turns the source's portfolio stream into a table of account figures and routes user actions to
 * the deposit, history and withdrawal screens. The init block subscribes once to successful
 * portfolio results. Each result is matched to the position whose sign equals the summary
 * currency, stored as accountModel and shown as rows. attachView asks the source to refresh and
 * shows loading until the first model exists, while detachView stops live updates. The withdrawal
 * action reads the last stored model and ownsCrypto, so its outcome depends on the latest emission
 * received.
 */
package com.ralrotec.ui.portfolio.usd_account.presentation

import com.ralrotec.R
import com.ralrotec.ui.dialogs.error.DialogButton
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.portfolio.usd_account.model.UsdAccountModel
import com.ralrotec.ui.utils.DialogType
import portfolio3.StatsItemMapper
import app.navigation.Navigator
import app.registration.hilt.ResultCallback
import io.reactivex.Observable
import portfolio2.Portfolio
import result.Result2
import numbers.formatAmount
import numbers.isNullOrZero
import numbers.orZero
import app.portfolio.PortfolioViewModel2
import resources.ResourceProvider
import app.navigation.RouterFactory
import app.ui.table.HeaderRow
import app.ui.table.RegularRow
import app.ui.table.TableRow
import ui.list.ListPresenter
import ui.list.ListView

class UsdAccountPresenterImpl(
        private val accountSource: PortfolioViewModel2,
        private val accountMapper: StatsItemMapper,
        private val navigator: ResultCallback,
        private val resourceProvider: ResourceProvider,
        routerFactory: RouterFactory
) : ListPresenter(routerFactory) {

    /**
     * Null until the first portfolio arrives. onRetry treats null like false and shows the "do not
     * own" warning.
     */
    private var ownsCrypto: Boolean? = null
    /**
     * Last model built from an emission. Null means nothing has loaded yet, and attachView and the
     * first emission use that to decide on the loading indicator.
     */
    private var accountModel: UsdAccountModel? = null

    init {
        linkEmitter(accountSource)

        // Only Result2.Success items reach this handler, because portfolios() filters with ofType.
        // Other result types are dropped, so they never update the table.
        accountSource.portfolioState.portfolios().consumeBy(onNext = { portfolio ->
            if (accountModel == null) {
                // Hides the indicator only on the first emission, which is the one attachView's
                // showLoading waits for. Later emissions find a stored model and skip this step.
                view.dismissLoading()
            }

            val positions = portfolio.positions
            ownsCrypto = positions.any { it.sign == portfolio.summary.currency }

            val usdPosition = positions.find { it.sign == portfolio.summary.currency }
            val summary = portfolio.summary

            val model = UsdAccountModel(
                    totalBalance = usdPosition?.currentBalance.orZero(),
                    availableToTrade = usdPosition?.available.orZero(),
                    availableToWithdraw = usdPosition?.availableToWithdraw.orZero(),
                    pendingInOrders = usdPosition?.pendingInOrders.orZero(),
                    pendingDeposits = usdPosition?.pendingDeposits.orZero(),
                    depositLimit = summary.depositLimit.orZero(),
                    withdrawalLimit = summary.withdrawalLimit.orZero(),
                    instantDepositLimit = summary.instantDepositLimit.orZero()
            )
            accountModel = model

            view.showData(arrayListOf<TableRow>(
                    HeaderRow(model.totalBalance.formatAmount(), resourceProvider.getString(R.string.usd_account_total_balance_label)),
                    RegularRow(model.availableToTrade.formatAmount(), resourceProvider.getString(R.string.usd_account_available_to_trade_label), resourceProvider.getString(R.string.usd_account_available_to_trade_help_text)),
                    RegularRow(model.pendingInOrders.formatAmount(), resourceProvider.getString(R.string.usd_account_held_in_orders_label), resourceProvider.getString(R.string.usd_account_pending_in_orders_help_text)),
                    RegularRow(model.pendingDeposits.formatAmount(), resourceProvider.getString(R.string.usd_account_pending_deposits_label), resourceProvider.getString(R.string.usd_account_pending_deposits_help_text)),
                    RegularRow(model.availableToWithdraw.formatAmount(), resourceProvider.getString(R.string.usd_account_available_to_withdraw_label), resourceProvider.getString(R.string.usd_account_available_to_withdraw_help_text)),
                    RegularRow(resourceProvider.getFormattedString(R.string.usd_account_format, model.depositLimit.formatAmount()), resourceProvider.getString(R.string.usd_account_deposit_limit_label), resourceProvider.getString(R.string.usd_account_deposit_limit_help_text)),
                    RegularRow(resourceProvider.getFormattedString(R.string.usd_account_format, model.withdrawalLimit.formatAmount()), resourceProvider.getString(R.string.usd_account_withdrawal_limit_label), resourceProvider.getString(R.string.usd_account_withdrawal_limit_help_text)),
                    RegularRow(model.instantDepositLimit.formatAmount(), resourceProvider.getString(R.string.usd_account_instant_deposit_limit_label), resourceProvider.getString(R.string.usd_account_instant_deposit_limit_help_text)),
                    RegularRow.DEFAULT
            ))
        })
    }

    override fun attachView(view: ListView) {
        super.attachView(view)
        // Refresh is requested on every attach, so returning to the screen reloads data even when
        // a model is already stored.
        accountSource.refreshPortfolio()
        // Loading shows only before the first model. After that, the old table stays visible while
        // the refresh runs.
        if (accountModel == null) {
            this.view.showLoading()
        }
    }

    override fun detachView(view: ListView) {
        super.detachView(view)
        // On the next attach, attachView's refreshPortfolio call is what requests data again.
        accountSource.stopLiveUpdates()
    }

    override fun onLoad() {
        // Opens the funds screen in the deposit direction. The open call is wrapped in a lambda
        // handed to navigator.onResult together with the current router.
        navigator.onResult(router) { router?.open(FundsScreen(TransferDirection.DEPOSIT)) }
    }

    override fun onRefresh() {
        // Opens the history screen on its transfers tab, with null as the first argument, through
        // the same navigator.onResult wrapping.
        navigator.onResult(router) { router?.open(HistoryScreen(null, HistoryTabs.TRANSFERS)) }
    }

    override fun onRetry() {
        // Three outcomes: the withdrawal screen, a "nothing to withdraw" warning, or a "do not
        // own" warning.
        if (ownsCrypto == true) {
            // Goes to withdrawal only when the stored availableToWithdraw is neither null nor
            // zero. For example, a model whose value is 0 leads to the warning instead.
            if (!accountModel?.availableToWithdraw.isNullOrZero()) {
                navigator.onResult(router) { router?.open(FundsScreen(TransferDirection.WITHDRAW)) }
            } else {
                // This warning gets a "got it" dismiss button, while the warning below is opened
                // without a primary button argument.
                router?.open(DialogScreen(
                        resourceProvider.getFormattedString(R.string.you_do_not_have_cryptocurrency_to_withdraw_template, "USD"),
                        DialogType.WARNING,
                        primaryButton = DialogButton.DismissButton(resourceProvider.getString(R.string.got_it))
                ))
            }
        } else {
            // Reached when ownsCrypto is false or still null, that is, before any portfolio has
            // arrived or when no position matches the summary currency.
            router?.open(DialogScreen(
                    resourceProvider.getFormattedString(R.string.you_do_not_own_any_cryptocurrency_to_withdraw_template, "USD"),
                    DialogType.WARNING
            ))
        }
    }

    /** The portfolio source lives as long as this presenter (disposed with it). */
    private fun linkEmitter(source: PortfolioViewModel2) = addDisposable(source)

    /** The loaded portfolios of the source's results. */
    private fun Observable<Result2<Portfolio>>.portfolios(): Observable<Portfolio> =
        ofType(Result2.Success::class.java).map { it.value as Portfolio }
}
