package com.ralrotec.ui.details.presentation

import app.asset.PeriodFilter
import app.dashboard.bar.AssetDetails
import app.dashboard.bar.BarDataItem
import app.dashboard.bar.HistoryModel
import app.dashboard.bar.LineDataItem
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.data.network.data.History
import com.ralrotec.data.network.data.KycStatus
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import com.ralrotec.ui.utils.DialogType
import app.chart.CurrencyDetailsView
import currency.details.CurrencyDetailsViewModel2 as CurrencyDetailsViewModel
import dashboard.DetailsTableMapper
import dashboard.DetailsTableModel
import dashboard2.Cell
import delisting.AssetDelistingRepository
import errors.ExceptionMapper
import app.settings.FavoritesState
import app.news.NewsViewModel
import app.news2.TopNewsItem
import app.news2.NewsAssets
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import lorlatia.ZenriRexRepository
import lorlatia.ZenriRexWithAssets
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import resources.ResourceProvider
import app.auth.SchedulerProvider
import app.registration.hilt.ResultCallback
import result.Result2
import selectcurrency.checkWithdrawAvailability
import selectcurrency.createScreen
import util.Preconditions
import java.math.BigDecimal
import java.util.HashMap

/**
 * One asset's details screen: its price (live), the table of its stats, the price chart of the chosen
 * period, the comparison with another asset, the recurring buys of the asset and the trade, transfer,
 * history and favorite actions. The data comes from the asset's details view model
 * (CurrencyDetailsViewModel2: details with the live price, the period history, the periods, the KYC status).
 */
class CurrencyDetailsPresenter(
    detailsInteractorFactory: CurrencyDetailsViewModel.CurrencyDetailsFactory,
    private val interactorFactory: NewsViewModel,
    private val errorProcessor: ExceptionMapper,
    private val resourceProvider: ResourceProvider,
    routerFactory: RouterFactory,
    private val emailVerificationInterceptor: ResultCallback,
    @JvmField val screen: CurrencyDetailsScreen,
    @JvmField val detailsMapper: DetailsTableMapper,
    @JvmField val favoriteCurrencyCoordinator: FavoritesState,
    private val preferencesManager: PreferencesManager,
    private val tickerRepository: SchedulerProvider,
    private val delistedAssetsRepository: AssetDelistingRepository,
    private val navigationActionDelegate: NavigationDispatcher,
    private val zenriRexRepository: ZenriRexRepository
) : BasePresenter<CurrencyDetailsView>(routerFactory) {

    /**
     * The interactor is bound to the currency for the whole life of this presenter.
     */
    val interactor: CurrencyDetailsViewModel = detailsInteractorFactory.create(screen.currencySign)
    /** The asset as the markets list has it (price and period changes), the latest one. */
    @JvmField
    var latestTicker: app.asset.AssetDetails? = null
    @JvmField
    var kycStatus: KycStatus? = null
    private var detailsLoaded = false
    private var historyLoaded = false
    private var filtersLoaded = false

    /** While the user scrubs the chart, price pushes are held back. */
    @JvmField
    var suppressUpdates = false
    @JvmField
    var details: AssetDetails? = null
    private var delistedWarningShown = false

    /** The chart periods, in tab order. */
    var periodFilters: List<PeriodFilter> = emptyList()
        private set

    /**
     * The one-hour filter applies until the filters stream delivers the current one.
     */
    @JvmField
    var currentFilter: PeriodFilter = PeriodFilter(1)
    private var lastHistory: HistoryModel? = null

    /**
     * Initial value comes from the stored favorites; toggleFavorite replaces it afterwards.
     */
    @JvmField
    var isFavorite = favoriteCurrencyCoordinator.favoriteSymbols.contains(screen.currencySign)

    @JvmField
    val tickerDisposable = SerialDisposable()
    @JvmField
    val historyDisposable = SerialDisposable()

    /** The compared asset's chart and price, each replaced by the next comparison. */
    val compareHistoryDisposable = SerialDisposable()
    val comparePercentDisposable = SerialDisposable()

    /** The streams the current view started (recurring buys), disposed with the view. */
    var viewSubscriptions: Disposable? = null

    /** The asset of this screen (the back button's analytics read its symbol). */
    @JvmField val currency = DetailsCurrency(screen.currencySign)

    class DetailsCurrency(val symbol: String)

    /** The favorites of this asset live in the interactor (its watch list, repository and symbol). */
    val favoritesDelegate: CurrencyDetailsViewModel get() = interactor

    /** The screen's navigator while a view is attached. */
    val navigator: app.navigation.Navigator? get() = router

    /** The asset this screen is about, as the screen's texts show it. */
    val transferDataManager = TransferDataManager()

    inner class TransferDataManager {
        fun getToSign(): String = screen.currencySign
        fun getToFullName(): String = screen.currencyName
    }

    init {
        addDisposable(interactor)

        interactor.barDetailsSubject.follow(::manageLoadingAndContent) { handleDetails(it) }
        interactor.historySubject.follow(::manageLoadingAndContent) { handleHistory(it) }
        interactor.periodPairSubject.follow(::manageLoadingAndContent) { (filters, current) ->
            filtersLoaded = true
            manageLoadingAndContent()
            periodFilters = filters
            currentFilter = current
            view.showChartData(detailsMapper.formatter.buildFilterItems(filters), filters.indexOf(current))
        }
        // The other assets of the markets list are the ones the chart can be compared with.
        addDisposable(
            interactor.dashRepository.items
                .map { state -> state.assets.filter { it.sign != screen.currencySign } }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.showNews(it) }, { })
        )
        // This asset's own entry of the markets list is its ticker (price and period change).
        addDisposable(
            interactor.dashRepository.items
                .map { state -> state.assets.filter { it.sign == screen.currencySign } }
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateTicker(it.first()) }, { })
        )
        // Counted once per presenter created, not per attach.
        preferencesManager.increment(PreferenceValue.Unsecure.AssetDetailViews)

        // updateActions touches the view, so KYC updates are moved to the main thread.
        addDisposable(
            interactor.kycStatusSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    kycStatus = status
                    updateActions()
                }
        )
    }

    override fun attachView(view: CurrencyDetailsView) {
        super.attachView(view)
        // Loading is requested again on every attach.
        interactor.refresh()
        // Re-pushes the favorite state, which may have changed before this view was attached.
        this.view.setFavoriteEnabled(isFavorite)
    }

    override fun onDestroy() {
        tickerDisposable.dispose()
        historyDisposable.dispose()
        compareHistoryDisposable.dispose()
        comparePercentDisposable.dispose()
        viewSubscriptions?.dispose()
        super.onDestroy()
    }

    fun buildAnalyticsParams(): HashMap<AnalyticsDimension, Any> {
        val params = HashMap<AnalyticsDimension, Any>()
        params[AnalyticsDimension.CURRENCYSYMBOL] = screen.currencySign

        params[AnalyticsDimension.CURRENCY] = screen.currencySign

        // Any other hours value leaves TIMEFRAME unset. 168 h is 7 days, 720 h is 30 days and 8760
        // h is 365 days.
        when (currentFilter.hours) {
            1 -> params[AnalyticsDimension.TIMEFRAME] = "1H"
            24 -> params[AnalyticsDimension.TIMEFRAME] = "1D"
            168 -> params[AnalyticsDimension.TIMEFRAME] = "1W"
            720 -> params[AnalyticsDimension.TIMEFRAME] = "1M"
            8760 -> params[AnalyticsDimension.TIMEFRAME] = "1Y"
        }
        return params
    }

    /** The same parameters, as the chart's compare menu adds to them. */
    fun analyticsParams(): HashMap<AnalyticsDimension, Any> = buildAnalyticsParams()

    /**
     * Branch order matters. Deposit support alone gives Receive even when withdraw is disabled.
     * Only with neither enabled does the help icon appear, and its text depends on whether trading
     * is enabled.
     */
    fun transferAvailabilityFor(details: AssetDetails?): TransferAvailability {
        // Transfer actions are offered only to approved accounts
        if (details == null || kycStatus?.accountVerificationStatus != AccountVerificationStatus.APPROVED) {
            return TransferAvailability.Hidden
        }

        return when {
            details.depositEnabled && details.withdrawEnabled -> {
                TransferAvailability.ActionButton.TransferAction
            }
            details.depositEnabled -> {
                TransferAvailability.ActionButton.ReceiveAction
            }
            details.withdrawEnabled -> {
                TransferAvailability.ActionButton.SendAction
            }
            else -> {
                val description = when {
                    details.tradeEnabled -> {
                        resourceProvider.getFormattedString(
                            R.string.transfers_not_supported_description,
                            screen.currencySign
                        )
                    }
                    else -> {
                        resourceProvider.getFormattedString(
                            R.string.transfers_and_trading_not_supported_description,
                            screen.currencySign
                        )
                    }
                }

                TransferAvailability.ShowTransfersDisabledHelpIcon(description)
            }
        }
    }

    /** The asset's latest ticker: its price and the period change, unless the user scrubs the chart. */
    fun updateTicker(ticker: app.asset.AssetDetails) {
        // The ticker is stored before the scrubbing check, so a later filter change builds its
        // metric from the newest ticker even if this update was not shown.
        this.latestTicker = ticker

        if (suppressUpdates) {
            return
        }

        view.showItem(priceCell(ticker.price))
        view.showMetric(
            detailsMapper.formatter.getFilterLabel(currentFilter),
            detailsMapper.createDetails(ticker, null, currentFilter)
        )
    }

    private fun manageLoadingAndContent() {
        // The screen stays in loading state, with alerts and chart disabled, until details,
        // history and filters have each arrived at least once. Each handler sets its flag before
        // calling this, so the last of the three unlocks the screen.
        val loading = !(detailsLoaded && historyLoaded && filtersLoaded)
        view.setAlertsEnabled(!loading)
        view.setChartEnabled(!loading)
        view.showLoading(loading)
    }

    fun navigateToHistory(screen: HistoryScreen) {
        emailVerificationInterceptor.onResult(router) {
            router?.open(screen)
        }
    }

    /** The history button: the orders and transfers of this asset. */
    fun showHistory(currency: String, params: HashMap<AnalyticsDimension, Any?>) {
        analyticsModule.trackTap(R.string.asset_detail_tapped_history_button, R.string.asset_detail_page_title, null, params)
        navigateToHistory(HistoryScreen(currency))
    }

    fun openBuy(currency: String, params: HashMap<AnalyticsDimension, Any?>) {
        analyticsModule.trackTap(R.string.asset_detail_tapped_buy_button, R.string.asset_detail_page_title, null, params)
        tradeClicked(currency, OrderDirection.BUY)
    }

    fun openSell(currency: String, params: HashMap<AnalyticsDimension, Any?>) {
        analyticsModule.trackTap(R.string.asset_detail_tapped_sell_button, R.string.asset_detail_page_title, null, params)
        tradeClicked(currency, OrderDirection.SELL)
    }

    /**
     * The transfer button: both directions ask the user for one (the view's direction dialog, which
     * calls openTransfer), a single supported direction starts it at once.
     */
    fun negotiateTransfer(params: HashMap<AnalyticsDimension, Any?>) {
        analyticsModule.trackTap(R.string.asset_detail_tapped_transfer_button, R.string.asset_detail_page_title, null, params)
        when (transferAvailabilityFor(details)) {
            TransferAvailability.ActionButton.TransferAction -> view.showCurrencyInfo(screen.currencySign, screen.currencyName)
            TransferAvailability.ActionButton.ReceiveAction -> onTransferClicked(TransferDirection.DEPOSIT)
            TransferAvailability.ActionButton.SendAction -> onTransferClicked(TransferDirection.WITHDRAW)
            else -> Unit
        }
    }

    fun openTransfer(direction: TransferDirection, @Suppress("UNUSED_PARAMETER") currencySign: String) = onTransferClicked(direction)

    fun onTransferClicked(direction: TransferDirection) {
        // Transfers do nothing until details have loaded.
        val details = details ?: return

        // When withdraw is unavailable, the user is stopped here, before analytics and navigation.
        if (!checkWithdrawAvailability(
                router,
                resourceProvider,
                direction,
                details.existsInPositions,
                details.symbol,
                details.name,
                details.availableToWithdraw
            )
        ) return

        val params = HashMap<AnalyticsDimension, Any>()
        params[AnalyticsDimension.CURRENCYSYMBOL] = screen.currencySign
        analyticsModule.trackTap(
            when (direction) {
                TransferDirection.DEPOSIT -> R.string.asset_detail_tapped_deposit
                TransferDirection.WITHDRAW -> R.string.asset_detail_tapped_withdraw
            },
            R.string.selection_transfer_direction_page_title,
            null,
            params
        )

        navigationActionDelegate.navigate(
            NavigationEvent.ScreenNavigation(createScreen(direction, screen.currencySign))
        )
    }

    fun tradeClicked(currencySign: String?, direction: OrderDirection) {
        // A null currency ignores the tap silently.
        if (currencySign == null) return
        val details = details
        // Details not loaded yet are treated the same as trading disabled.
        if (details == null || !details.tradeEnabled) {
            router?.open(
                DialogScreen(
                    resourceProvider.getString(R.string.trading_disabled),
                    DialogType.WARNING
                )
            )
            return
        }

        emailVerificationInterceptor.onResult(router) {
            val currencyScreen = CurrencyScreen(
                direction,
                OrderInfo.Type.MARKET,
                screen.currencyName,
                currencySign
            )
            router?.open(currencyScreen)
        }
    }

    /** The star: adds the asset to the watch list or removes it. */
    fun toggleFavorite() {
        val symbol = screen.currencySign
        val dimensions = HashMap<AnalyticsDimension, Any>()
        dimensions[AnalyticsDimension.CURRENCYSYMBOL] = symbol
        analyticsModule.trackTap(
            if (isFavorite) R.string.asset_detail_tapped_remove_favorite else R.string.asset_detail_tapped_add_favorite,
            R.string.asset_detail_page_title,
            null,
            dimensions
        )
        val wasFavorite = isFavorite
        isFavorite = !wasFavorite
        if (isFavorite) favoriteCurrencyCoordinator.favoriteSymbols.add(symbol) else favoriteCurrencyCoordinator.favoriteSymbols.remove(symbol)
        view.setFavoriteEnabled(isFavorite)
        // The stored list follows; the flag passed is the state before the toggle.
        addDisposable(
            interactor.favoriteCurrenciesRepository
                .setFavorite(favoriteCurrencyCoordinator.watchList?.id ?: "", symbol, wasFavorite)
                .onErrorComplete()
                .subscribe()
        )
    }

    /** The toolbar's back arrow. */
    fun close() {
        router?.goBack()
    }

    /** A chart period tab: the history of that period loads (the dashboard's selected period follows). */
    fun selectPeriod(filter: PeriodFilter) {
        interactor.dashRepository.setSort(filter)
    }

    /** The recurring buys of this asset and the latest news about it; disposed with the view. */
    fun loadRelated() {
        viewSubscriptions?.dispose()
        val related = io.reactivex.disposables.CompositeDisposable()
        related.add(zenriRexRepository.fetchLorlaTia(1, 20, screen.currencySign)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showTransactions(it) }, { view.showTransactions(emptyList()) }))
        related.add(interactorFactory.repository.fetchNews(NewsAssets.DefaultNewsAssets(screen.currencySign), 1, 10, true)
            .map { page -> page.data.orEmpty().map { TopNewsItem(it.assets, it.guid, it.title, it.description, it.source.name, it.pubDate) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showHoldings(it) }, { view.showHoldings(emptyList()) }))
        viewSubscriptions = related
    }

    fun openZenriRex(zenriRex: ZenriRexWithAssets) {
        router?.open(ZenriRexDetailsScreen(zenriRex.buy.id))
    }

    fun openNews(news: TopNewsItem) {
        navigationActionDelegate.navigate(NavigationEvent.OpenUrl(news.link))
    }

    /**
     * The compare menu: the other asset's chart of the current period beside this one, and its
     * price and period change.
     */
    fun compareWith(sign: String) {
        val repository = interactor.currencyDetailsRepository
        compareHistoryDisposable.set(
            repository.getHistory(sign, currentFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ history ->
                    val own = lastHistory ?: return@subscribe
                    val compared = historyModel(history)
                    view.showComparison(own, compared)
                    changeCell(compared)?.let { view.showSummary(it) }
                }, { error -> view.showError(errorProcessor.toUserError(error.toApplicationError())) })
        )
        comparePercentDisposable.set(
            repository.getCurrencyDetailsFlow(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ other ->
                    view.showPrice(priceCell(other.price))
                }, { error -> view.showError(errorProcessor.toUserError(error.toApplicationError())) })
        )
    }

    fun clearComparison() {
        compareHistoryDisposable.set(null)
        comparePercentDisposable.set(null)
    }

    fun updateActions() {
        // Refreshing, trade buttons and the transfer action are all derived from the latest
        // details and KYC status. A null value in either hides or disables them.
        val details = details
        view.setRefreshing(details?.existsInPositions == true)

        view.setButtonsState(details?.tradeEnabled == true && details.existsInPositions, details?.tradeEnabled == true)
        view.showChartPeriod(transferAvailabilityFor(details))
    }

    private fun handleDetails(newDetails: AssetDetails) {
        detailsLoaded = true
        manageLoadingAndContent()
        val prevDetails = this.details
        this.details = newDetails
        val asset = newDetails.symbol

        val quantity = newDetails.own.first
        val ownText = "${detailsMapper.formatStat(quantity)} $asset (${detailsMapper.formatStat(newDetails.own.second)})"
        val totalReturnText = "${detailsMapper.formatStat(newDetails.totalReturn.first)} (${detailsMapper.formatStat(newDetails.totalReturn.second)})"

        val detailsModel = DetailsTableModel(
            Cell(ownText, quantity.value, null, null),
            Cell(totalReturnText, newDetails.totalReturn.first.value, null, null),
            statCell(newDetails.averageCost),
            statCell(newDetails.marketCap),
            statCell(newDetails.h24Volume),
            statCell(newDetails.h24Low),
            statCell(newDetails.h24High),
            statCell(newDetails.w52Low),
            statCell(newDetails.w52High),
            newDetails.yearlyInterestRate.value?.let { statCell(newDetails.yearlyInterestRate) },
            newDetails.monthlyInterestMinimumDailyBalance.value?.let { statCell(newDetails.monthlyInterestMinimumDailyBalance) },
            Cell(detailsMapper.formatMillions(newDetails.maxSupply, asset), newDetails.maxSupply, null, null),
            Cell(detailsMapper.formatMillions(newDetails.circulation, asset), newDetails.circulation, null, null),
            Cell(newDetails.sector, null, null, null),
            Cell(newDetails.consensus, null, null, null),
            newDetails.description,
            newDetails.depositEnabled,
            newDetails.withdrawEnabled
        )

        view.showAlert(detailsModel)

        // Decimals are pushed with the first details and whenever the scale changes.
        if (prevDetails?.pricingScale != newDetails.pricingScale) {
            view.showDecimals(newDetails.pricingScale)
        }

        // Push only the values that changed since the previous details
        if (newDetails.ask != prevDetails?.ask) view.showVolume(priceCell(newDetails.ask))
        if (newDetails.bid != prevDetails?.bid) view.showChange(priceCell(newDetails.bid))
        // The price is held back while the user scrubs the chart.
        if (!suppressUpdates) view.showItem(priceCell(newDetails.price))

        // The delisted warning opens at most once per presenter, and only while trading is enabled
        // for the asset.
        if (newDetails.tradeEnabled && !delistedWarningShown) {
            if (delistedAssetsRepository.isDelisted(screen.currencySign)) {
                delistedWarningShown = true

                navigationActionDelegate.navigate(
                    NavigationEvent.ScreenNavigation(
                        AssetDelistedWarningScreen(listOf(screen.currencySign), false)
                    )
                )
            }
        }

        updateActions()
    }

    private fun handleHistory(history: History) {
        historyLoaded = true
        manageLoadingAndContent()
        val model = historyModel(history)
        lastHistory = model
        view.showMarket(model)
    }

    /** The chart of one period's history: the closes (with the real low and high) and the volumes. */
    private fun historyModel(history: History): HistoryModel {
        val volumes = mutableListOf<BarDataItem>()
        val closes = mutableListOf<LineDataItem>()

        // Get small and high points
        var low: LineDataItem? = history.data.firstOrNull()?.let {
            LineDataItem(it.time, it.low)
        }
        var high: LineDataItem? = history.data.firstOrNull()?.let {
            LineDataItem(it.time, it.high)
        }

        for (item in history.data) {
            // Track low and high
            val isLowSwitch = low?.price?.compareTo(item.low) == 1
            if (isLowSwitch) {
                low = LineDataItem(item.time, item.low)
            }
            val isHighSwitch = high?.price?.compareTo(item.high) == -1
            if (isHighSwitch) {
                high = LineDataItem(item.time, item.high)
            }

            // Volumes are drawn as absolute values, so negative volumeTo entries show as positive
            // bars.
            volumes.add(BarDataItem(item.time, item.volumeTo.abs()))
            closes.add(LineDataItem(item.time, item.close))
        }

        // Normalise high and lows
        val points = closes.map {
            // Each close point whose time matches the low or high is replaced by that extreme, so
            // the line reaches the real low and high. If low and high share a timestamp, the low
            // is checked first and wins.
            if (low != null && low.time == it.time) low
            else if (high != null && high.time == it.time) high
            else it
        }

        return HistoryModel(points, volumes, currentFilter, Pair(low, high))
    }

    /** The change over the chart's period, from its first close to its last (none without points). */
    private fun changeCell(model: HistoryModel): Cell? {
        val first = model.lineChartData.firstOrNull()?.price ?: return null
        val last = model.lineChartData.last().price
        if (first.signum() == 0) return null
        val change = app.asset.StatsItem.PctChangeStat(last.subtract(first).divide(first, 6, java.math.RoundingMode.HALF_EVEN))
        return Cell(detailsMapper.formatStat(change), change.value, null, null)
    }

    private fun statCell(stat: app.asset.StatsItem): Cell = Cell(detailsMapper.formatStat(stat), stat.value, null, null)

    private fun priceCell(price: BigDecimal): Cell = Cell(Preconditions.formatCurrency(price, false), price, null, null)

    private fun Throwable.toApplicationError(): ApplicationException = this as? ApplicationException ?: ApplicationException(message ?: "", this)

    /** Follows one of the interactor's results on the main thread: loading, the value, or the error as a dialog. */
    private fun <T> Observable<Result2<T>>.follow(onLoading: () -> Unit, onValue: (T) -> Unit) {
        addDisposable(observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is Result2.Success<*> -> onValue(result.value as T)
                is Result2.Failure -> view.showError(errorProcessor.toUserError(result.error))
                is Result2.Loading -> onLoading()
                else -> Unit
            }
        })
    }

    /**
     * What the transfer slot shows: nothing, one action button, or a help icon explaining why
     * transfers are unavailable.
     */
    sealed class TransferAvailability {
        object Hidden : TransferAvailability()

        sealed class ActionButton(val titleRes: Int) : TransferAvailability() {
            object TransferAction : ActionButton(titleRes = R.string.transfer)
            object SendAction : ActionButton(titleRes = R.string.send)
            object ReceiveAction : ActionButton(titleRes = R.string.receive)
        }

        data class ShowTransfersDisabledHelpIcon(val description: String) : TransferAvailability()
    }

    /**
     * Creates a presenter for one details screen, whose currency fixes the interactor and
     * favorite state.
     */
    fun interface DetailsPresenterFactory {
        fun create(screen: CurrencyDetailsScreen): CurrencyDetailsPresenter
    }
}

/** A chart point's time (the period start it stands for). */
val LineDataItem.time: Long get() = period

/** A volume bar's height. */
val BarDataItem.value: BigDecimal get() = grow
