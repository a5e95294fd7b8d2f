/*
 * Drives the debit card home screen: onAction turns each user action into navigation, a one-shot
 * event or a data reload, and the loading methods publish what the screen shows through state.
 * fetchData builds a whole ContentLoaded state, or an Error, from the two balances, the card's
 * status and recent transactions. handleDebitAssetBalanceUpdated refreshes only the balances and
 * transactions on top of a ContentLoaded state that already exists. getDebitBalance serves both
 * and fetches its two amounts concurrently. State starts as Loading, and only fetchData produces
 * ContentLoaded, so a successful fetchData must come first before OnRetry does anything.
 */
package com.ralrotec.ui.debit.home

import app.debit.home.CardStateView
import app.debit.home.DebitCardHomeAction
import app.debit.home.DebitCardHomeEvent
import app.debit.home.DebitCardHomeUiState
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.auth.Result2
import app.portfolio2.PortfolioRepository
import util.toApplicationException
import dashboard2.Cell
import debitcard.DebitCardService
import errors.ExceptionMapper
import numbers.formatAmount
import resources.ResourceProvider
import com.ralrotec.R
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.data.network.data.debit.DebitCardStatus
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardScreen
import com.ralrotec.ui.debit.manage.ManageDebitCardScreen
import com.ralrotec.ui.dialogs.issue.ActionSheet
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen
import com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsScreen
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Keeps no state other than the two flows below; each load writes its result into state, replacing
 * the previous value.
 */
class DebitCardHomeControllerImpl(
    private val navigator: NavigationDispatcher,
    private val debitRepository: DebitCardService,
    private val portfolioRepository: PortfolioRepository,
    private val errorMapper: ExceptionMapper,
    private val stringResolver: ResourceProvider,
) : DebitCardHomeDelegate {

    /**
     * With default settings this flow drops an event emitted while nothing collects it, and emit
     * suspends until every active collector has taken it.
     */
    override val events = MutableSharedFlow<DebitCardHomeEvent>()
    /**
     * Stays Loading until fetchData sets ContentLoaded or Error; nothing in this class sets
     * Loading again.
     */
    override val state = MutableStateFlow<DebitCardHomeUiState>(DebitCardHomeUiState.Loading.INSTANCE)

    override suspend fun onAction(action: DebitCardHomeAction) {
        when (action) {
            is DebitCardHomeAction.CardAction -> {
                when (action) {
                    // Pending and preactive card views carry Freeze, so their button leads to the
                    // where-is-my-card screen.
                    DebitCardHomeAction.CardAction.Freeze.INSTANCE -> navigator.navigate(NavigationEvent.ScreenNavigation(WhereIsMyCardScreen))
                    // Failure, inactive, closed and fraud-blocked card views carry Unfreeze, so
                    // their button opens the support link.
                    DebitCardHomeAction.CardAction.Unfreeze.INSTANCE -> navigator.navigate(NavigationEvent.OpenUrl(stringResolver.getString(R.string.debit_contact_support_link)))
                }
            }
            DebitCardHomeAction.OnOpen.INSTANCE -> {
                // Opens the card-funding help link as an external URL.
                navigator.navigate(NavigationEvent.OpenUrl(stringResolver.getString(R.string.how_do_i_fund_my_card_zendesk_link)))
            }
            DebitCardHomeAction.OnDismissBanner.INSTANCE -> {
                // Runs a full reload, which can also move the screen out of Error, unlike OnRetry.
                fetchData()
            }
            DebitCardHomeAction.OnCardAction.INSTANCE -> {
                // Runs the same full reload as dismissing the banner.
                fetchData()
            }
            DebitCardHomeAction.OnBack.INSTANCE -> {
                navigator.navigate(NavigationEvent.ScreenNavigation(HistoryScreen(null, HistoryTabs.DEBIT)))
            }
            is DebitCardHomeAction.DialogActionTaken -> {
                // Only the buy and transfer buttons navigate; any other button action is ignored
                // here.
                if (action.buttonAction == ButtonAction.BuyUsdc) {
                    navigator.navigate(
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                OrderDirection.BUY,
                                OrderInfo.Type.MARKET,
                                stringResolver.getString(R.string.debit_asset_name),
                                debitRepository.getDebitCardId(),
                                currencyContext = CurrencyContext.DEBIT
                            )
                        )
                    )
                } else if (action.buttonAction == ButtonAction.TransferUsdc) {
                    // The deposit screen is given the debit card id, the same id used for the
                    // balance lookup.
                    navigator.navigate(NavigationEvent.ScreenNavigation(ZalneLorDepositScreen(debitRepository.getDebitCardId())))
                }
            }
            is DebitCardHomeAction.TransactionClicked -> {
                navigator.navigate(NavigationEvent.ScreenNavigation(DebitCardTransactionDetailsScreen(action.transactionId)))
            }
            // The info icon's action emits Done (the available-to-spend popup) rather than navigating.
            DebitCardHomeAction.OnAddFunds.INSTANCE -> {
                events.emit(DebitCardHomeEvent.Done.INSTANCE)
            }
            // Leads to the card management screen rather than reloading data.
            DebitCardHomeAction.OnRefresh.INSTANCE -> { navigator.navigate(NavigationEvent.ScreenNavigation(ManageDebitCardScreen)) }
            // Partial refresh of balances and transactions; the current card status is kept.
            DebitCardHomeAction.OnRetry.INSTANCE -> { handleDebitAssetBalanceUpdated() }
            // The Add funds button's action opens the add-funds action sheet.
            DebitCardHomeAction.OnViewAll.INSTANCE -> { navigator.navigate(NavigationEvent.ScreenNavigation(PopUpDialogScreen(actionSheet = ActionSheet.AddFunds))) }
        }
    }

    /**
     * The balance fetch runs before the card info request, so balances are fetched even when that
     * request then fails.
     */
    suspend fun fetchData() {
        coroutineScope {
            val (usdcTotalBalance, usdcAvailableToSpend) = getDebitBalance()
            var transactionState: CardStateView? = null
            val result = debitRepository.fetchDebitCardInfo()

            val cardStatus = when (result) {
                is Result2.Success -> result.data.cardStatus
                else -> { result as Result2.Error
                    // On failure the screen shows the mapped user error and the method returns
                    // without building content.
                    state.value = DebitCardHomeUiState.Error(errorMapper.toUserError(result.exception.toApplicationException()))
                    return@coroutineScope
                }
            }
            // Because this when is used as a value over an enum, adding a DebitCardStatus value
            // stops compilation until it gets a branch here.
            transactionState = when (cardStatus) {
                DebitCardStatus.PENDING, DebitCardStatus.PREACTIVE -> {
                    CardStateView(R.string.debit_pending_card_header, R.string.debit_pending_card_body, R.string.debit_pending_card_action, DebitCardHomeAction.CardAction.Freeze.INSTANCE)
                }
                DebitCardStatus.FAILURE -> {
                    CardStateView(R.string.debit_failure_card_header, R.string.debit_failure_card_body, R.string.debit_contact_support, DebitCardHomeAction.CardAction.Unfreeze.INSTANCE)
                }
                DebitCardStatus.INACTIVE -> {
                    CardStateView(R.string.debit_inactive_card_header, R.string.debit_inactive_card_body, R.string.debit_contact_support, DebitCardHomeAction.CardAction.Unfreeze.INSTANCE)
                }
                DebitCardStatus.CLOSE -> {
                    CardStateView(R.string.debit_closed_card_header, R.string.debit_closed_card_body, R.string.debit_contact_support, DebitCardHomeAction.CardAction.Unfreeze.INSTANCE)
                }
                DebitCardStatus.FRAUD_BLOCK -> {
                    CardStateView(R.string.debit_fraud_block_card_header, R.string.debit_fraud_block_card_body, R.string.debit_contact_support, DebitCardHomeAction.CardAction.Unfreeze.INSTANCE)
                }
                // An active card gets no card state view.
                DebitCardStatus.ACTIVE -> null
            }
            // Transactions are shown for every status except pending and preactive.
            val showDebitCardTransactions = cardStatus != DebitCardStatus.PENDING && cardStatus != DebitCardStatus.PREACTIVE

            val debitCardTransactions = if (showDebitCardTransactions) {
                // A failed transactions request gives an empty list here, whereas
                // handleDebitAssetBalanceUpdated keeps the list it already had.
                when (val transactionsResult = debitRepository.fetchTransactions(1, 5, DebitCardTransaction.Status.userFacingStatuses)) {
                    is Result2.Success -> transactionsResult.data.data.orEmpty()
                    else -> listOf()
                }
            } else {
                listOf()
            }

            // For example, total 0 and available 0 show the funding hint and hide the pending
            // balance; total 100 and available 80 hide the hint and show 20 pending.
            val showHowDoIFund = usdcTotalBalance <= BigDecimal.ZERO
            val showPendingBalance = usdcTotalBalance > usdcAvailableToSpend

            // manageDebitCard is false only for a closed card, and shouldPoll is always true in
            // this state.
            state.value = contentLoaded(
                usdcAvailableBalance = Cell(stringResolver.getFormattedString(R.string.debit_balance, usdcAvailableToSpend.formatAmount()), usdcAvailableToSpend, null, null),
                usdcTotalBalance = Cell(stringResolver.getFormattedString(R.string.debit_balance, usdcTotalBalance.formatAmount()), usdcTotalBalance, null, null),
                showHowDoIFund = showHowDoIFund,
                showPendingBalance = showPendingBalance,
                isCardPending = cardStatus == DebitCardStatus.PENDING || cardStatus == DebitCardStatus.PREACTIVE,
                showDebitCardTransactions = showDebitCardTransactions,
                manageDebitCard = cardStatus != DebitCardStatus.CLOSE,
                debitCardTransactions = debitCardTransactions,
                cardState = transactionState,
                shouldPoll = true,
            )
        }
    }

    /**
     * Returns (total, available). Each amount stays zero if its request fails, and total is also
     * zero when the position data is null.
     */
    suspend fun getDebitBalance(): Pair<BigDecimal, BigDecimal> {
        var usdcTotalBalance = BigDecimal.ZERO
        var usdcAvailableToSpend = BigDecimal.ZERO
        // Position and available-to-spend are loaded in parallel
        coroutineScope {
            val usdcPositionJob = launch {
                // The position is looked up by the debit card id, so total is that card's asset
                // balance.
                when (val position = portfolioRepository.fetchPosition(debitRepository.getDebitCardId())) {
                    is Result2.Success -> {
                        // Each launched job writes only its own variable, so the two writes never
                        // touch the same value.
                        usdcTotalBalance = position.data?.currentBalance ?: BigDecimal.ZERO
                    }
                    else -> Unit
                }
            }

            val usdcAvailableToSpendJob = launch {
                when (val balance = debitRepository.fetchAvailableToSpend()) {
                    is Result2.Success -> {
                        usdcAvailableToSpend = balance.data.availableToSpend
                    }
                    else -> Unit
                }
            }
            // Both jobs are joined before the scope ends, so the pair below is built only after
            // both writes have happened.
            usdcPositionJob.join()
            usdcAvailableToSpendJob.join()
        }
        return Pair(usdcTotalBalance, usdcAvailableToSpend)
    }

    /**
     * Reuses the loaded state and replaces only the balances, the two flags and the transaction
     * list.
     */
    suspend fun handleDebitAssetBalanceUpdated() {
        // Partial refresh that only runs once content has loaded. From Loading or Error it does
        // nothing, and OnRetry won't recover from those states.
        val dataState = state.value as? DebitCardHomeUiState.ContentLoaded ?: return
        val (totalBalance, availableBalance) = getDebitBalance()
        // Same rule as fetchData: showHowDoIFund is true when total is zero or less, here written
        // as the negation of total greater than zero.
        val initialTotal = totalBalance > BigDecimal.ZERO
        val pendingTotal = totalBalance > availableBalance

        var debitCardTransactions = dataState.debitCardTransactions
        // Transactions are refetched only when the loaded state already shows them; if the request
        // fails, the previous list stays.
        if (dataState.showDebitCardTransactions) {
            debitCardTransactions = when (val transactionsResult = debitRepository.fetchTransactions(1, 5, DebitCardTransaction.Status.userFacingStatuses)) {
                is Result2.Success -> transactionsResult.data.data.orEmpty()
                else -> debitCardTransactions
            }
        } else {
            debitCardTransactions = dataState.debitCardTransactions
        }

        // copy keeps the card status flags, card state view and shouldPoll from the existing
        // state.
        state.value = dataState.copy(
            usdcAvailableBalance = Cell(stringResolver.getFormattedString(R.string.debit_balance, availableBalance.formatAmount()), availableBalance, null, null),
            usdcTotalBalance = Cell(stringResolver.getFormattedString(R.string.debit_balance, totalBalance.formatAmount()), totalBalance, null, null),
            showHowDoIFund = !initialTotal,
            showPendingBalance = pendingTotal,
            debitCardTransactions = debitCardTransactions
        )
    }
}
