/*
 * Backs the portfolio screen: it follows the portfolio results of PortfolioViewModel2 and turns
 * each new Portfolio into the screen's state flows (summary, market stats, sorted market table
 * rows, pie chart), with one-shot actions on a shared flow. handlePortfolio compares each result
 * with the previously held portfolioState, so only the parts whose inputs changed are rebuilt, and
 * the first result counts as a change for all of them. Collectors started in init feed the same
 * state: document results hide or restore the pie chart, and position and order updates trigger a
 * reload or the idle effect. Transfer and trade taps check registration and position flags before
 * navigating through the NavigationDispatcher.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel

import io.reactivex.Observable
import actions.PortfolioAction
import actions.PortfolioEffectHandler
import actions.PortfolioEvent
import actions.TransferAction
import app.rx.DisposerViewModel
import app.settings.FavoritesState
import app.portfolio.PortfolioViewModel2
import errors.ExceptionMapper
import resources.ResourceProvider
import portfolio3.PortfolioSummaryModel
import portfolio3.StatsItemMapper
import portfolio3.ValueDescComparator
import app.analytics.AnalyticsModule2
import app.kyc.IdVerificationView
import app.market.dashboard.MarketTableController
import app.navigation.NavigationEvent
import app.navigation.NavigationDispatcher
import delisting.AssetDelistingRepository
import app.orders.status.LiveOrderStatusRepository
import app.portfolio2.PortfolioRepository
import dashboard2.DashboardHeaderViewModel as MarketStatsModel
import dashboard2.MarketTableRowModel
import portfolio2.PieDataItem
import portfolio2.Portfolio
import app.asset.StatsLabels
import app.camera.support.ChartIconFactory.sortOptionFor as selectStatsType
import result.Result2 as Resource
import numbers.formatAmount
import extensions.isNullOrZero
import extensions.navigate
import app.util.AppUtils
import transfer.contactSupportButton
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.navigation.Screen
import com.ralrotec.rx.Disposer
import com.ralrotec.ui.dashboard.model.StatsType
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationScreen
import com.ralrotec.ui.trade.TransferScreen
import com.ralrotec.ui.utils.DialogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import actions.PortfolioNavigation
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyScreen
import com.ralrotec.ui.interest.WelneVexScreen
import com.ralrotec.ui.help.HelpScreen

/**
 * Implements IdVerificationView, MarketTableController and PortfolioEffectHandler by delegating to
 * the injected instances, so their members are callable on this class; getRows and setStatsType
 * are overridden here to answer from this class's own state.
 */
class PortfolioViewModel(

    private val favoriteCurrencyCoordinator: FavoritesState,
    private val portfolioViewModel2: PortfolioViewModel2,
    private val errorProcessor: ExceptionMapper,
    private val resourceProvider: ResourceProvider,
    private val portfolioMapper: StatsItemMapper,
    private val analyticsModule: AnalyticsModule2,
    val registrationController: IdVerificationView,
    @JvmField val marketTableController: MarketTableController,

    private val navigationActionDelegate: NavigationDispatcher,
    val preferencesManager: PreferencesManager,
    private val delistedAssetsRepository: AssetDelistingRepository,
    val actionHandler: PortfolioEffectHandler,
    private val ordersRepository: LiveOrderStatusRepository,
    private val positionsRepository: PortfolioRepository,

    disposer: Disposer,
    scope: CoroutineScope
) : DisposerViewModel(disposer, scope),

    IdVerificationView by registrationController,


    MarketTableController by marketTableController,
    PortfolioEffectHandler by actionHandler {



    //pie chart
    sealed class ChartState {
        /**
         * Used before the first portfolio and whenever a document result is present.
         */
        object Empty : ChartState()
        /**
         * Carries the percentage slices computed in handlePortfolio, already filtered to positive
         * values and sorted.
         */
        data class ShowPieChart(val pieChartItems: List<PieDataItem>) : ChartState()
    }

    /**
     * Created with no replay, so an action emitted while nothing collects eventsFlow is not
     * delivered later.
     */
    private val events = MutableSharedFlow<PortfolioAction>()
    val eventsFlow: SharedFlow<PortfolioAction> = events.asSharedFlow()

    /**
     * Starts true in init and is set back to false only by the portfolio subscription's onFinish
     * callback.
     */
    val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    private val portfolioSummary = MutableStateFlow<PortfolioSummaryModel?>(null)
    val portfolioSummaryFlow: StateFlow<PortfolioSummaryModel?> = portfolioSummary.asStateFlow()

    private val marketStats = MutableStateFlow<MarketStatsModel?>(null)
    val marketStatsFlow: StateFlow<MarketStatsModel?> = marketStats.asStateFlow()

    /**
     * The last portfolio passed to handlePortfolio; null until the first result, and used as the
     * "old" side of every comparison there.
     */
    internal var portfolioState: Portfolio? = null


    /**
     * Keeps the latest slices even while the chart is hidden, so the document-results collector
     * can show them again without recomputing.
     */
    var pieChartItems:List<PieDataItem> = emptyList()

    private val pieChartState = MutableStateFlow<ChartState>(ChartState.Empty)
    val pieChartStateFlow: StateFlow<ChartState> = pieChartState.asStateFlow()

    var isInitialized=false

    private val isReady = MutableStateFlow(false)
    val isReadyFlow: StateFlow<Boolean> = isReady.asStateFlow()

    /**
     * Stays null until the first rows are built; getRows and marketTableItems both expose this
     * flow.
     */
    private val marketTableRows = MutableStateFlow<List<MarketTableRowModel>?>(null)

    /**
     * Makes isReady flip to true exactly once, on the first handled portfolio.
     */
    var hasLoadedOnce=false

    init {

        isLoading.value = true

        // Collect scan results and forward them to events
        viewModelScope.launch {
            // Every scan result is emitted unchanged as a screen action.
            registrationController.scanResults().collect { scanResult ->
                events.emit(scanResult)
            }
        }
        // Each order status update only triggers handleEffect with the Idle event; the update's
        // content is not used.
        viewModelScope.launch {
            (ordersRepository as OrdersRepositoryImpl).orderStatusLiveRepository.orderStatusFlow
                .collect { orderUpdate ->
                    handleEffect(
                        PortfolioEvent.Idle.INSTANCE
                    )
                }
        }

        viewModelScope.launch {
            // When the controller's rows emit, the table is rebuilt from the held portfolio, with
            // that same portfolio passed as the previous one, and without the NoAction refresh
            // event; nothing happens before the first portfolio arrives.
            marketTableController.rows.collect {
               portfolioState?.let { state ->
                    val rows = buildMarketTableRows(state, state)
                    updateMarketTable(rows, false)
                }
            }
        }

        viewModelScope.launch {
            // A non-null status hides the chart; null shows the stored pieChartItems again.
            registrationController.documentResults().collect { status ->
               if (status!=null) {
                    pieChartState.value = ChartState.Empty
                } else {
                    pieChartState.value = ChartState.ShowPieChart(pieChartItems)
                }
            }
        }

        viewModelScope.launch {
            // Any change in positions asks PortfolioViewModel2 to reload, and the result comes
            // back through the subscription below.
            positionsRepository.observePositions().collect {
                portfolioViewModel2.refreshPortfolio()
            }
        }


        // Registered before the refreshPortfolio call at the end of init, so that refresh's result
        // can reach handlePortfolio; failures are turned into a ShowError action.
        portfolioViewModel2.portfolioState.subscribeAsync(
            onFinish = { isLoading.value = false },
            onSuccess = { portfolio ->
                handlePortfolio(portfolio)
            },
            exceptionHandler = { error ->
                showError(error)
            }
        )

        viewModelScope.launch {
            handleEffect(PortfolioEvent.Idle.INSTANCE)

        }
        portfolioViewModel2.refreshPortfolio()
        // Hands PortfolioViewModel2 to the disposable container so it is disposed with this view
        // model.
        addDisposable(portfolioViewModel2)
    }

    private fun showError(error: ApplicationException) {
        viewModelScope.launch {
            // The exception is turned into a user-facing error by the ExceptionMapper before
            // emission.
            events.emit(PortfolioAction.ShowError(errorProcessor.toUserError(error)))
        }
    }

    private fun handlePortfolio(newPortfolio: Portfolio) {

        val old = portfolioState
        portfolioState = newPortfolio

        // True on the first portfolio (old is null) or when the selected sort differs from the
        // previous one.
        val portfolioChanged =
                old?.selectedSort != newPortfolio.selectedSort || old == null

        // With old null this compares null with the new list, so positions and summary also count
        // as changed on the first result.
        val positionsChanged = old?.positions != newPortfolio.positions
        val summaryChanged = old?.summary != newPortfolio.summary

        // Market table rows
        if (positionsChanged || portfolioChanged) {
            // The favorites coordinator's loaded flag decides whether a NoAction refresh is
            // emitted, and it is cleared right after, so one set of the flag causes at most one
            // such emission.
            updateMarketTable(
                buildMarketTableRows(newPortfolio, old),
                shouldRefresh = favoriteCurrencyCoordinator.loaded
            )
            favoriteCurrencyCoordinator.loaded =false
        }

        // Market stats
        if (portfolioChanged) {
            marketStats.value = portfolioMapper.mapMarketStats(newPortfolio)
        }

        // Portfolio summary
        if (summaryChanged) {
            val summary = newPortfolio.summary
            // The position whose name equals the summary currency supplies the balance and
            // available amounts shown in the summary.
            val usdtPosition = newPortfolio.positions.find { summary.currency == it.name }

            val hiddenAvailableValue = usdtPosition?.available.formatAmount()
            val hiddenBalanceValue = usdtPosition?.currentBalance.formatAmount()

            // Total value and total return each become a delta cell against the previous summary's
            // values, which are null on the first result.
            portfolioSummary.value = PortfolioSummaryModel(

                summary.currency,
                portfolioMapper.mapValueChange(
                    value =summary.totalValue,
                    valueOld=old?.summary?.totalValue
                ),

                        portfolioMapper.mapValueChange(
                    value =summary.totalReturn,
                    valueOld=old?.summary?.totalReturn
                ),
                hiddenBalanceValue,
                hiddenAvailableValue
            )
        }

        if (portfolioChanged) {
            viewModelScope.launch { events.emit(TransferAction.NoAction.INSTANCE) }
        }

        // Analytics is sent only for a sort change after the first result, so the initial load is
        // never reported as a sort tap.
        if (portfolioChanged && old!=null) {
            val analyticsParameters = HashMap<AnalyticsDimension, String>().apply {
                portfolioState?.selectedSort?.statsType?.let {
                    put(AnalyticsDimension.COLUMNNAME, StatsLabels.getLabel(it))
                }
                // SORTTYPE is "Ascending" for true, "Descending" for false and "Default Order"
                // when ascending or the whole sort is null.
                if(portfolioState?.selectedSort?.ascending==true) put(
                    AnalyticsDimension.SORTTYPE, "Ascending") else if (portfolioState?.selectedSort?.ascending==false){
                    put(AnalyticsDimension.SORTTYPE, "Descending")
                }else{
                    put(AnalyticsDimension.SORTTYPE, "Default Order")
                }
            }

            analyticsModule.trackTap(
                R.string.portfolio_tapped_sort_by_button,
                R.string.portfolio_page_title,
                null,
                analyticsParameters
            )
        }

        if(positionsChanged||summaryChanged) {
            newPortfolio.let { portfolio ->
                val currency = portfolio.summary.currency
                // Example: total 200, a position worth 50 gives 50×100/200 = 25. BigDecimal.divide
                // with a rounding mode keeps the dividend's scale, so 100/3 gives 33 rather than
                // 33.33 when the values have scale 0.
                val u: BigDecimal = portfolio.summary.totalValue
                // Share of each position in percent of the total value, largest first
                val items = if (u.isNullOrZero()) {
                    // A zero or missing total yields no slices, which avoids dividing by zero.
                    emptyList()
                } else {
                    val hundred = BigDecimal(100)
                    portfolio.positions.map { position ->
                        val percentage = if (position.name == currency && position.allocation.isNullOrZero()) {
                            // The summary-currency position without an allocation is measured by
                            // its current balance rather than its total value.
                            position.currentBalance.multiply(hundred).divide(u, RoundingMode.HALF_EVEN)
                        } else if (position.name == currency && !position.allocation.isNullOrZero()) {
                            // allocation is a fraction of the total value
                            position.allocation.multiply(hundred)
                        } else {
                            position.totalValue.multiply(hundred).divide(u, RoundingMode.HALF_EVEN)
                        }
                        // Slices of zero or less are dropped by the following filter.
                        PieDataItem(position.name, percentage)
                    }.filter { it.percentage > BigDecimal.ZERO }
                        .sortedWith(ValueDescComparator<PieDataItem>())
                }
                pieChartItems = items

                // Reads the current document result directly so a recomputed chart respects a
                // result already present.
                if (registrationController.documentResults().value!=null) {
                    pieChartState.value = ChartState.Empty
                } else {
                    pieChartState.value = ChartState.ShowPieChart(items)
                }
            }
        }

        // Null on the first result, which never equals the new set, so the delisting check also
        // runs on the first load.
        val oldSymbols = old?.positions?.map{it.name}?.toSet()
        val newSymbols = newPortfolio.positions.map{it.name}.toSet()
        if (oldSymbols!=newSymbols) {
            // Keeps tradable positions that the repository reports as delisted, that are not
            // marked true in its delisted cache, and whose interstitial counter read from
            // preferences is at most 2.
            val newlyPriceableSymbols = newPortfolio.positions.filter { it.tradeEnabled }.map { it.name }.filter {
                delistedAssetsRepository.isDelisted(it) &&
                        delistedAssetsRepository.delistedCache[it.uppercase()]!=true &&
                        (delistedAssetsRepository.preferences.get(PreferenceValue.Unsecure.ShownAssetDisabledInterstitial(it)) as Number).toLong() <=
                        2L // interstitial shown at most twice so far
            }

            // Warn about tradable assets that are being delisted
            if (newlyPriceableSymbols.isNotEmpty()) {
                // One warning screen lists all matching symbols at once.
                navigationActionDelegate.navigate(
                    NavigationEvent.ScreenNavigation(AssetDelistedWarningScreen(newlyPriceableSymbols, true))
                )
            }
        }

        if (!hasLoadedOnce) {

                hasLoadedOnce = true
            isReady.value =true
        }
    }



    fun buildMarketTableRows(
        portfolio: Portfolio,
        old: Portfolio?
    ): List<MarketTableRowModel> {
        // The sort stored in the portfolio is applied by the controller after the mapper builds
        // the rows.
        val selectedSort = portfolio.selectedSort

        // The summary-currency position is left out of the table; it appears in the summary and
        // the chart instead.
        val filteredPositions = portfolio.positions.filter {
            it.name != portfolio.summary.currency
        }

        // The mapper receives the current search query, the previous positions (null on the first
        // build) and the favorite symbols, and its result is cast to the row model list.
        return marketTableController.sortRows(
            selectedSort,
            portfolioMapper.buildRows(
                getSearchQuery(),
                filteredPositions,
                old?.positions,
                favoriteCurrencyCoordinator.favoriteSymbols

            ) as List<MarketTableRowModel>
        )

    }

    // ---------- User actions that involve dialogs/navigation ----------

    fun onUserClickTransfer() {

        // refresh() runs before any check, on every tap.
        refresh()
        // When shouldShowRegistration returns false the user is sent to registration; the position
        // checks run only when it returns true.
        if (!AppUtils.shouldShowRegistration(preferencesManager)) {
            navigationActionDelegate.navigate(RegistrationScreen)
        } else {
            // Nothing happens when no portfolio has arrived yet or findUsdPosition returns null.
            portfolioState?.let {portfolio ->
                portfolio.findUsdPosition()?.let {
                   val transferId = it.name
                    // With both directions disabled a warning dialog with a contact-support button
                    // is shown.
                    if (!it.withdrawEnabled && !it.depositEnabled) {
                        val subtitle = resourceProvider.get(R.string.we_are_not_able_process_transfers)
                            navigationActionDelegate.navigate(
                                DialogScreen(
                                    subtitle,
                                    DialogType.WARNING,
                                    contactSupportButton(resourceProvider),
                                )

                            )
                    } else
                        if (it.withdrawEnabled && it.availableToWithdraw > BigDecimal.ZERO) {

                            // Withdrawal is possible and there is a positive amount to withdraw,
                            // so the screen is asked to let the user pick a direction for this
                            // position.
                            viewModelScope.launch { events.emit(TransferAction.AskTransferDirections(transferId, "")) }
                    }
                    else{

                            // Any other case, including withdrawal enabled with nothing available,
                            // opens funding as a deposit.
                            navigationActionDelegate.navigate(FundsScreen(TransferDirection.DEPOSIT))
                        }
                }

            }
        }
    }

    fun updateMarketTable(rows: List<MarketTableRowModel>, shouldRefresh:Boolean) {
        marketTableRows.value = rows
        // The NoAction event is emitted only when asked for; the rows flow is updated either way.
        if(shouldRefresh) viewModelScope.launch { events.emit(TransferAction.NoAction.INSTANCE) }

    }
    override fun setStatsType(statsType: StatsType) {
        portfolioViewModel2.let{
            // Returns without effect unless the current portfolio state is a Success holding a
            // Portfolio.
            val portfolioMockData = (it.portfolioState.value as? Resource.Success<*>)?.value as Portfolio?
                portfolioMockData?: return

            // The new sort is derived from the current sort and the tapped stats type and written
            // to the repository; portfolioState here is not changed directly.
            val sortingModel = selectStatsType(portfolioMockData.selectedSort, statsType)
            it.portfolioRepository.setSortOption(sortingModel)
        }
    }

    /**
     * Returns the mutable flow itself, typed as read-only.
     */
    override fun getRows(): StateFlow<List<MarketTableRowModel>?> = marketTableRows
    override fun setSortOrder(currencySign: String, currencyName: String) {

        // refresh() runs before analytics and navigation, on every call.
        refresh()

        // The same single-entry map with the currency symbol is sent with the tap and the value
        // event.
        val analyticsParameters = HashMap<AnalyticsDimension, String>().apply {
            put(AnalyticsDimension.CURRENCYSYMBOL, currencySign)
        }

        analyticsModule.trackTap(
            R.string.tapped_position_cell_trade_button,
            R.string.portfolio_page_title,
            null,
            analyticsParameters
        )


        analyticsModule.trackValue(
            R.string.selection_portfolio_order_direction_page_title,
            null,
            analyticsParameters
        )

        analyticsModule.trackCount(R.string.selection_portfolio_order_direction_page_title)


        if (AppUtils.shouldShowRegistration(preferencesManager)) {
            // The pair is found by symbol text, for example "BTC" looks up "BTC/USD"; no match or
            // trading disabled shows a warning dialog instead of the trade screen.
            val usdPair = portfolioState?.pairs?.find { it.pairSymbol == "$currencySign/USD" }
            val screen: Screen = if (usdPair==null || !usdPair.tradingEnabled) {
                DialogScreen(
                    resourceProvider.get(R.string.trading_disabled),
                    DialogType.WARNING,
                )
            } else {
                // The pair's marketVisible flag is passed on together with a fixed true.
                TransferScreen(currencyName,
                    currencySign,
                    usdPair.marketVisible,
                    true
                )

            }
            navigationActionDelegate.navigate(screen)
        } else {
            navigationActionDelegate.navigate(RegistrationScreen)
        }

    }



    override fun onCleared() {
        // PortfolioViewModel2 is released before the base class clears its own resources.
        portfolioViewModel2.release()
        super.onCleared()
    }

    /** The flows the portfolio screen's collectors read. */
    val actionFlow: SharedFlow<PortfolioAction> get() = eventsFlow
    /**
     * These getters return the same flows as the fields above, under the names the screen's
     * collectors use.
     */
    val summaryFlow: StateFlow<PortfolioSummaryModel?> get() = portfolioSummaryFlow
    val detailsFlow: StateFlow<MarketStatsModel?> get() = marketStatsFlow
    val marketTableItems: StateFlow<List<MarketTableRowModel>?> get() = marketTableRows

    /** The registration banner's status (none: no banner). */
    fun registrationStatusFlow() = documentResults()

    /** Where the screen's own taps navigate to. */
    val navigationEvents: NavigationDispatcher get() = navigationActionDelegate

    /** The analytics the summary's taps report to. */
    val analytics: AnalyticsModule2 get() = analyticsModule

    /** The summary's navigation, and the registration flow's navigation actions as a stream. */
    val navigation = PortfolioNavigationEvents()

    inner class PortfolioNavigationEvents {
        // Wraps the screen in a ScreenNavigation event through the extension at the end of the
        // file.
        fun navigate(screen: Screen) = navigationActionDelegate.navigate(screen)

        // Filters the shared action flow, so it sees only PortfolioNavigation actions emitted
        // while it is collected.
        fun navigationFlow(): Flow<PortfolioNavigation> = eventsFlow.filterIsInstance<PortfolioNavigation>()
    }

    /** The screen's back button: back to the markets tab (tracked). */
    fun onBackClicked() {
        // The tap is logged before the Back event is dispatched.
        analyticsModule.logEvent(R.string.portfolio_tapped_market_button, R.string.portfolio_page_title, null, null)
        navigationActionDelegate.navigate(NavigationEvent.Back.INSTANCE)
    }

    /** Loads the portfolio again (each return to the screen). */
    fun refreshPortfolio() = portfolioViewModel2.refreshPortfolio()

    /** Checks the account's verification again (it may have changed while the screen was away). */
    fun reloadVerificationStatus() = portfolioViewModel2.loadVerificationStatus()

    /** The deposit shortcut: the transfer flow, which starts with a deposit when nothing can be withdrawn. */
    fun onDepositClicked() = onUserClickTransfer()

    /** A picked document could not be read: the user is told so. */
    fun onDocumentsFailure() = showError(ApplicationException(resourceProvider.getString(R.string.default_error_message), null))

    /** Where the portfolio's shortcut buttons lead. */
    val navigator = PortfolioNavigator()

    /**
     * Each method dispatches one fixed screen and reads no state.
     */
    inner class PortfolioNavigator {
        /** Buy: pick the asset to buy. */
        fun openBuy() = navigationActionDelegate.navigate(SelectZenriRexCurrencyScreen())

        /** The earn programme (monthly interest). */
        fun openEarnYield() = navigationActionDelegate.navigate(WelneVexScreen)

        /** Finish the account registration. */
        fun openFinishRegistration() = navigationActionDelegate.navigate(RegistrationScreen)

        /** Borrowing is explained by the help pages. */
        fun openLoan() = navigationActionDelegate.navigate(HelpScreen())
    }

    /** Follows the portfolio results until the view model is cleared (the Disposer's subscribeWithCallbacks). */
    private fun <T> Observable<Resource<T>>.subscribeAsync(onFinish: () -> Unit, onSuccess: (T) -> Unit, exceptionHandler: (ApplicationException) -> Unit) =
        (this@PortfolioViewModel as Disposer).subscribeWithCallbacks(this, onFinally = onFinish, onNext = onSuccess, onError = exceptionHandler)

    /** The portfolio's column header (the mapper's summary row). */
    private fun StatsItemMapper.mapMarketStats(portfolio: Portfolio): MarketStatsModel = buildSummary(portfolio)

    /** The value cell with its change since the previous portfolio. */
    private fun StatsItemMapper.mapValueChange(value: BigDecimal, valueOld: BigDecimal?) = buildDeltaStat(value, valueOld)
}

/** Opens a screen through the navigation dispatcher. */
fun NavigationDispatcher.navigate(screen: Screen) = navigate(NavigationEvent.ScreenNavigation(screen))
