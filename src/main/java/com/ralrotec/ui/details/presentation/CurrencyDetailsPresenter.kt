/*
 * Presents one asset's details screen by turning the interactor's streams into view calls and the
 * user's taps into navigation and analytics. The init block subscribes to several streams.
 * Details, history and period streams fill the table, the chart and the period tabs. The ticker
 * stream fills the change metric. Scrubbing, favorite and KYC streams drive flags and buttons.
 * Loading stays on until the details, history and period streams have each emitted once. The
 * details, latestTicker, currentFilter, kycStatus and suppressUpdates fields are shared between
 * the stream handlers and the tap handlers. The view is refreshed on attachView, and every stream
 * the presenter holds is disposed in onDestroy.
 */
package com.ralrotec.ui.details.presentation

import asset.AssetInfo
import app.asset.PeriodFilter
import dashboard2.Cell
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.data.network.data.History
import com.ralrotec.data.network.data.KycStatus
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import app.dashboard.bar.BarDataItem
import app.dashboard.bar.AssetDetails as Details
import app.dashboard.bar.HistoryModel
import app.dashboard.bar.LineDataItem
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.decimalFormat
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import app.chart.CurrencyDetailsView
import delisting.AssetDelistingRepository
import errors.ExceptionMapper
import extensions.toErrorInfo
import app.settings.FavoritesState
import formatting.formatValue
import currency.details.CurrencyDetailsViewModel2 as CurrencyDetailsViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.Flowable
import logging.logError
import dashboard.DetailsTableMapper
import dashboard.DetailsTableModel
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import app.news.NewsViewModel
import com.ralrotec.data.network.data.MarketAsset
import com.ralrotec.data.network.data.MarketPair
import com.ralrotec.data.network.data.ZenriRex
import pa.AssetMappers
import app.news2.TopNewsItem
import lorlatia.ZenriRexRepository
import lorlatia.ZenriRexWithAssets
import resources.ResourceProvider
import app.auth.SchedulerProvider
import selectcurrency.checkWithdrawAvailability
import selectcurrency.createScreen
import app.registration.hilt.ResultCallback
import result.Result2
import java.math.BigDecimal
import java.util.HashMap

/**
 * The interactor is created in the body from detailsInteractorFactory and the screen's currency
 * sign, so one presenter always serves exactly one asset.
 */
class CurrencyDetailsPresenter(
    detailsInteractorFactory: CurrencyDetailsViewModel.CurrencyDetailsFactory,
    val newsInteractor: NewsViewModel,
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
    val zenriRexRepository: ZenriRexRepository
) : BasePresenter<CurrencyDetailsView>(routerFactory) {

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so the interactor must
     * be declared above the init block, which subscribes to it.
     */
    val interactor: CurrencyDetailsViewModel = detailsInteractorFactory.create(screen.currencySign)
    /**
     * Stored on every ticker emission, even while updates are suppressed, so the next ticker can
     * be compared with it and a period change can rebuild the metric from it.
     */
    @JvmField var latestTicker: AssetInfo? = null
    /**
     * Null until kycStatusSubject emits, and transferAvailabilityFor treats null as not approved,
     * so transfer actions stay hidden until a status arrives.
     */
    @JvmField var kycStatus: KycStatus? = null
    /**
     * The three loaded flags are each set by the first emission of their stream and never reset
     * here, so loading ends once and stays ended.
     */
    private var detailsLoaded = false
    private var historyLoaded = false
    private var filtersLoaded = false

    private var chartDisposable: Disposable? = null

    /**
     * Mirrors the interactor's scrubbingState. While true, updateTicker stores tickers without
     * showing them and handleDetails skips the price cell.
     */
    @JvmField var suppressUpdates = false
    /**
     * The latest details. While it is null, trade and transfer taps are refused and updateActions
     * disables the buttons.
     */
    @JvmField var details: Details? = null
    /**
     * Set before the delisted warning opens, so it is shown at most once for the life of this
     * presenter.
     */
    private var delistedWarningShown = false

    var periodFilters: List<PeriodFilter> = emptyList()
    /**
     * Replaced whenever periodPairSubject emits. It also feeds the analytics timeframe, the
     * history model and comparisons.
     */
    @JvmField var currentFilter: PeriodFilter = PeriodFilter(1)

    /**
     * Read once from the coordinator's favorite symbols at construction; afterwards it follows
     * favoriteState.
     */
    @JvmField var isFavorite = favoriteCurrencyCoordinator.favoriteSymbols.contains(screen.currencySign)

    /**
     * Disposed in onDestroy unless it is already disposed.
     */
    @JvmField val tickerDisposable = SerialDisposable()
    @JvmField val historyDisposable = SerialDisposable()

    /** The compared asset's chart and price, each replaced by the next comparison. */
    val compareHistoryDisposable = SerialDisposable()
    val comparePercentDisposable = SerialDisposable()

    /** The streams the current view started (recurring buys, news), disposed with the view. */
    var subscriptions: Disposable? = null

    /** The latest chart of this asset, which a comparison is drawn beside. */
    private var lastHistory: HistoryModel? = null

    /** The asset this screen is about, as the screen's texts show it. */
    val transferDataManager = TransferDataManager()

    /**
     * Reads the screen's sign and name on each call rather than copying them.
     */
    inner class TransferDataManager {
        fun getToSign(): String = screen.currencySign
        fun getToFullName(): String = screen.currencyName
    }

    /** The asset of this screen (the back button's analytics read its symbol). */
    @JvmField val currency = DetailsCurrency(screen.currencySign)

    class DetailsCurrency(val symbol: String)

    /** The favorites of this asset live in the interactor (its watch list, repository and symbol). */
    val favoritesDelegate: CurrencyDetailsViewModel get() = interactor

    /**
     * Every subscription here is handed to addDisposable or subscribeAsync, which ties it to the
     * presenter's lifetime.
     */
    init {
        addDisposable(interactor)
        addDisposable(newsInteractor)

        // The details stream. Its onStart refreshes the loading state, and each value goes through
        // handleDetails, which marks details as loaded.
        subscribeAsync(
            source = interactor.barDetailsSubject.flowable(),
            onStart = ::manageLoadingAndContent,
            onNext = ::handleDetails,
            onError = {
                view.showError(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        subscribeAsync(
            source = interactor.historySubject.flowable(),
            onStart = ::manageLoadingAndContent,
            onNext = ::handleHistory,
            onError = {
                view.showError(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        // The period stream emits the list of filters paired with the selected one. filtersLoaded
        // is set before manageLoadingAndContent so this emission counts toward ending the loading
        // state. The metric value is null until a ticker has arrived. If the selected filter is
        // not in the list, indexOf gives -1.
        subscribeAsync(
            source = interactor.periodPairSubject.flowable(),
            onStart = ::manageLoadingAndContent,
            onError = {
                view.showError(errorProcessor.toUserError(it.toErrorInfo()))
            },
            onNext = { (filters, current) ->
                filtersLoaded = true
                manageLoadingAndContent()
                this@CurrencyDetailsPresenter.periodFilters = filters
                view.showMetric(
                    detailsMapper.formatter.getFilterLabel(current) + " Change",
                    latestTicker?.let { detailsMapper.createDetails(it, null, current) }
                )
                currentFilter = current
                view.showChartData(detailsMapper.formatter.buildFilterItems(filters), filters.indexOf(current))
            }
        )
        // This stream has no onStart and sets no loaded flag, so tickers never hold the screen in
        // its loading state.
        subscribeAsync(
            source = interactor.assetDetailsSubject.flowable(),
            onNext = ::updateTicker,
            onError = {
                view.showError(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        addDisposable(interactor.scrubbingState.subscribe { scrubbing -> suppressUpdates = scrubbing })
        // toggleFavorite pushes into favoriteState, so both the optimistic change and its rollback
        // reach the star through this subscriber.
        addDisposable(
            interactor.favoriteState.subscribe { favorite ->
                isFavorite = favorite
                view.setFavoriteEnabled(favorite)
            }
        )
        // The view counter is incremented once per presenter construction, not once per attach.
        preferencesManager.increment(PreferenceValue.Unsecure.AssetDetailViews)

        // The status is observed on the main thread because updateActions changes the view.
        addDisposable(
            interactor.kycStatusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                kycStatus = status
                updateActions()
            }
        )
    }

    /**
     * super.attachView runs first so that view refers to the new view before refresh runs and the
     * star state is pushed. The star is set from isFavorite directly, so the view does not wait
     * for favoriteState to emit.
     */
    override fun attachView(view: CurrencyDetailsView) {
        super.attachView(view)
        interactor.refresh()
        this.view.setFavoriteEnabled(isFavorite)
    }

    /**
     * The ticker, comparison and current-view streams are disposed before super.onDestroy.
     */
    override fun onDestroy() {
        if (!tickerDisposable.isDisposed) {
            tickerDisposable.dispose()
        }
        compareHistoryDisposable.dispose()
        comparePercentDisposable.dispose()
        subscriptions?.dispose()

        // Disposes all subscriptions added in init.
        super.onDestroy()
    }

    /**
     * The symbol goes under both CURRENCYSYMBOL and CURRENCY. TIMEFRAME is set only for 1, 24,
     * 168, 720 or 8760 hours; for example, 168 gives "1W", and any other hour count leaves the key
     * out.
     */
    fun buildAnalyticsParams(): HashMap<AnalyticsDimension, Any> {
        val params = HashMap<AnalyticsDimension, Any>()
        params[AnalyticsDimension.CURRENCYSYMBOL] = screen.currencySign

        params[AnalyticsDimension.CURRENCY] = screen.currencySign

        when (currentFilter.hours) {
            1 -> params[AnalyticsDimension.TIMEFRAME] = "1H"
            24 -> params[AnalyticsDimension.TIMEFRAME] = "1D"
            168 -> params[AnalyticsDimension.TIMEFRAME] = "1W"
            720 -> params[AnalyticsDimension.TIMEFRAME] = "1M"
            8760 -> params[AnalyticsDimension.TIMEFRAME] = "1Y"
        }
        return params
    }

    /**
     * Hidden when there are no details or the account is not approved. Otherwise both directions
     * enabled gives TransferAction, deposit only gives ReceiveAction and withdraw only gives
     * SendAction. With neither enabled, a tradeable asset gets the transfers-not-supported text
     * and a non-tradeable one gets the transfers-and-trading text. For example, deposit and
     * withdraw both off with tradeEnabled on gives ShowTransfersDisabledHelpIcon with the first
     * text.
     */
    fun transferAvailabilityFor(details: Details?): TransferAvailability {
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

    /**
     * The previous ticker is captured before it is overwritten so createDetails receives both the
     * new value and the one before it.
     */
    fun updateTicker(ticker: AssetInfo) {
        val previous = latestTicker
        this.latestTicker = ticker

        if (suppressUpdates) {
            return
        }

        val filter = currentFilter
        view.showMetric(
            detailsMapper.formatter.getFilterLabel(filter) + " Change",
            detailsMapper.createDetails(ticker, previous, currentFilter)
        )
    }

    /**
     * Loading is on unless all three flags are set. For example, with details and history loaded
     * but filters not yet loaded, alerts and the chart are disabled and the spinner is shown.
     */
    private fun manageLoadingAndContent() {
        val loading = !(detailsLoaded && historyLoaded && filtersLoaded)
        view.setAlertsEnabled(!loading)
        view.setChartEnabled(!loading)
        view.showLoading(loading)
    }

    /**
     * The screen is opened only inside the callback given to emailVerificationInterceptor, never
     * directly.
     */
    fun navigateToHistory(screen: HistoryScreen) {
        emailVerificationInterceptor.onResult(router) {
            router?.open(screen)
        }
    }

    /**
     * Does nothing until details exist. When checkWithdrawAvailability returns false, neither the
     * analytics tap nor the navigation happens.
     */
    fun onTransferClicked(direction: TransferDirection) {
        val details = details ?: return

        if (!checkWithdrawAvailability(
                router = router,
                res = resourceProvider,
                direction = direction,
                existsInPositions = details.existsInPositions,
                symbol = details.symbol,
                name = details.name,
                availableToWithdraw = details.availableToWithdraw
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

    /**
     * A null sign returns silently. Missing details or tradeEnabled false opens a warning dialog
     * instead. The lambda captures the local details snapshot, and a failure to open the order
     * screen is logged, not thrown.
     */
    fun tradeClicked(currencySign: String?, direction: OrderDirection) {
        if (currencySign == null) return
        val details = details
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
                details.name,
                currencySign
            )
            try {
                router?.open(currencyScreen)
            } catch (e: Throwable) {
                logError(e)
            }
        }
    }

    /**
     * The first button flag needs both tradeEnabled and an existing position, while the second
     * needs only tradeEnabled. For example, a tradeable asset the user does not hold gives (false,
     * true).
     */
    fun updateActions() {
        view.setRefreshing(details?.existsInPositions == true)

        view.setButtonsState(details?.tradeEnabled == true && details?.existsInPositions == true, details?.tradeEnabled == true)
        view.showChartPeriod(transferAvailabilityFor(details))
    }

    /**
     * Marks details as loaded, keeps the previous details for change checks, builds the stats
     * table and pushes only the changed price cells. The positional order of DetailsTableModel's
     * arguments, not the local variable names, decides which stat lands in which cell.
     */
    private fun handleDetails(newDetails: Details) {
        detailsLoaded = true
        manageLoadingAndContent()
        val prevDetails = this.details
        this.details = newDetails

        val asset = newDetails.symbol
        val prevPrice = prevDetails?.own?.second

        // own holds the asset price, its local-currency value and the local currency symbol. The
        // price is formatted with assetsScale and the local value with totalScale.
        val (currencyPrice, currencyPerUsd, localCurrencySymbol) = newDetails.own

        val localPriceText = "${decimalFormat(newDetails.assetsScale).format(currencyPrice.value)} ${newDetails.symbol} " +
            "(${decimalFormat(newDetails.totalScale).format(currencyPerUsd.value)} $localCurrencySymbol)"
        val item = ChartIconFactory(
            title = localPriceText,
            colorAnchor = currencyPerUsd.value
        )

        val prev24Volume = prevDetails?.totalReturn?.first

        val (daily24Volume, daily24Change) = newDetails.totalReturn

        // On BigDecimal, == is equals, which also compares scale. So "N/A" appears only for values
        // equal to BigDecimal.ZERO, including its scale; a zero with another scale, such as 0.00,
        // is formatted instead.
        val percentage24Change = if (daily24Volume.value == BigDecimal.ZERO &&
            daily24Change.value == BigDecimal.ZERO
        ) {
            "N/A"
        } else {
            "${detailsMapper.formatStat(daily24Volume)} (${detailsMapper.formatStat(daily24Change)})"
        }

        val marketCap = ChartIconFactory(
            title = percentage24Change,
            colorAnchor = daily24Volume.value
        )

        val h24High = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.averageCost),
            colorAnchor = newDetails.averageCost.value
        )
        val h24Low = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.marketCap),
            colorAnchor = newDetails.marketCap.value
        )

        val h1High = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.h24Volume),
            colorAnchor = newDetails.h24Volume.value
        )
        val h1Low = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.h24Low),
            colorAnchor = newDetails.h24Low.value
        )

        val h1DHigh = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.h24High),
            colorAnchor = newDetails.h24High.value
        )
        val h1DLow = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.w52Low),
            colorAnchor = newDetails.w52Low.value
        )

        val h1WHigh = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.w52High),
            colorAnchor = newDetails.w52High.value
        )
        // These two cells are null when the asset has no value for them, and the model receives
        // that null.
        val h1WLow = newDetails.yearlyInterestRate.value?.let {
            ChartIconFactory(
                title = detailsMapper.formatStat(newDetails.yearlyInterestRate),
                colorAnchor = newDetails.yearlyInterestRate.value
            )
        }

        val h1YHigh = newDetails.monthlyInterestMinimumDailyBalance.value?.let {
            ChartIconFactory(
                title = detailsMapper.formatStat(newDetails.monthlyInterestMinimumDailyBalance),
                colorAnchor = newDetails.monthlyInterestMinimumDailyBalance.value
            )
        }

        // Supply figures are formatted in millions with the asset symbol, and the raw amount
        // serves as the colour anchor.
        val marketCapValue = ChartIconFactory(
            title = detailsMapper.formatMillions(newDetails.maxSupply, asset),
            colorAnchor = newDetails.maxSupply
        )

        val circulatingSupply = ChartIconFactory(
            title = detailsMapper.formatMillions(newDetails.circulation, asset),
            colorAnchor = newDetails.circulation
        )

        // Text-only cells; a null anchor means no sign colouring.
        val maxSupply = ChartIconFactory(newDetails.sector, null)
        val totalSupply = ChartIconFactory(newDetails.consensus, null)

        val detailsModel = DetailsTableModel(
            item,
            marketCap,
            h24High,
            h24Low,
            h1High,
            h1Low,
            h1DHigh,
            h1DLow,
            h1WHigh,
            h1WLow,
            h1YHigh,
            marketCapValue,
            circulatingSupply,
            maxSupply,
            totalSupply,
            newDetails.description,
            newDetails.depositEnabled,
            newDetails.withdrawEnabled
        )

        view.showAlert(detailsModel)

        // Decimals are pushed only when the pricing scale changes. On the first details,
        // prevDetails is null, so the decimals are pushed unless the new scale is null too.
        if (prevDetails?.pricingScale != newDetails.pricingScale) {
            view.showDecimals(newDetails.pricingScale)
        }

        // Push only the values that changed since the previous details
        val changedPrice = newDetails.price != prevDetails?.price
        // The ask feeds showVolume and the bid feeds showChange. Neither is held back by
        // scrubbing; only the price cell is.
        val changedVolume = newDetails.ask != prevDetails?.ask
        val changedChange = newDetails.bid != prevDetails?.bid

        if (changedPrice && !suppressUpdates) {
            view.showItem(
                ChartIconFactory(
                    title = newDetails.price.formatValue(),
                    colorAnchor = newDetails.price
                )
            )
        }

        if (changedVolume) {
            view.showVolume(
                ChartIconFactory(
                    title = newDetails.ask.formatValue(),
                    colorAnchor = newDetails.ask
                )
            )
        }

        if (changedChange) {
            view.showChange(
                ChartIconFactory(
                    title = newDetails.bid.formatValue(),
                    colorAnchor = newDetails.bid
                )
            )
        }

        // The delisting check runs only for tradeable assets and only until the warning has been
        // shown. An asset that is not delisted is checked again on every details emission.
        val details = details
        if (details?.tradeEnabled == true && !delistedWarningShown) {
            if (delistedAssetsRepository.isDelisted(screen.currencySign)) {
                delistedWarningShown = true

                navigationActionDelegate.navigate(
                    NavigationEvent.ScreenNavigation(
                        AssetDelistedWarningScreen(
                            listOf(screen.currencySign),
                            false
                        )
                    )
                )
            }
        }

        // Runs last so the buttons and transfer state reflect the details just stored.
        updateActions()
    }

    /**
     * Builds the chart from the history bars: one volume bar and one close point per bar, plus the
     * period's lowest low and highest high. An empty history gives empty lists and null extremes.
     */
    private fun handleHistory(history: History) {
        historyLoaded = true
        manageLoadingAndContent()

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

            // abs keeps every volume bar non-negative.
            volumes.add(BarDataItem(item.time, item.volumeTo.abs()))
            closes.add(LineDataItem(item.time, item.close))
        }

        // Normalise high and lows
        val points = closes.map {
            // The close point at the low's time is replaced by the low point, and the one at the
            // high's time by the high point. If both fall on one bar, the low wins.
            if (low != null && low.time == it.time) low
            else if (high != null && high.time == it.time) high
            else it
        }

        // lastHistory keeps this model so compareWith can draw beside it.
        val model = HistoryModel(points, volumes, currentFilter, Pair(low, high))
        lastHistory = model
        view.showMarket(model)
    }

    /** The same parameters, as the chart's compare menu adds to them. */
    fun analyticsParams(): HashMap<AnalyticsDimension, Any> = buildAnalyticsParams()

    /** The history button: the orders and transfers of this asset. */
    fun showHistory(currency: String, params: HashMap<AnalyticsDimension, Any?>) {
        analyticsModule.trackTap(R.string.asset_detail_tapped_history_button, R.string.asset_detail_page_title, null, params)
        navigateToHistory(HistoryScreen(currency))
    }

    /**
     * The tap is tracked before tradeClicked, so it is recorded even when the disabled-trading
     * dialog opens instead.
     */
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
        // Hidden and the help-icon case do nothing here.
        when (transferAvailabilityFor(details)) {
            TransferAvailability.ActionButton.TransferAction -> view.showCurrencyInfo(screen.currencySign, screen.currencyName)
            TransferAvailability.ActionButton.ReceiveAction -> onTransferClicked(TransferDirection.DEPOSIT)
            TransferAvailability.ActionButton.SendAction -> onTransferClicked(TransferDirection.WITHDRAW)
            else -> Unit
        }
    }

    /**
     * The sign passed in is ignored; this presenter's own details decide availability.
     */
    fun openTransfer(direction: TransferDirection, @Suppress("UNUSED_PARAMETER") currencySign: String) = onTransferClicked(direction)

    /** The star: adds the asset to the watch list or removes it; favoriteState carries the new state to the view. */
    fun toggleFavorite() {
        val symbol = screen.currencySign
        val dimensions = HashMap<AnalyticsDimension, Any>()
        dimensions[AnalyticsDimension.CURRENCYSYMBOL] = symbol
        // The event is picked from the state before the toggle, so a favorite asset logs a
        // removal.
        analyticsModule.trackTap(
            if (isFavorite) R.string.asset_detail_tapped_remove_favorite else R.string.asset_detail_tapped_add_favorite,
            R.string.asset_detail_page_title,
            null,
            dimensions
        )
        val wasFavorite = isFavorite
        // The local set and favoriteState change before the repository call, so the star moves at
        // once.
        if (wasFavorite) favoriteCurrencyCoordinator.favoriteSymbols.remove(symbol) else favoriteCurrencyCoordinator.favoriteSymbols.add(symbol)
        interactor.favoriteState.accept(!wasFavorite)
        // The stored list follows; the flag passed is the state before the toggle.
        addDisposable(
            interactor.favoriteCurrenciesRepository
                .setFavorite(favoriteCurrencyCoordinator.watchList?.id ?: "", symbol, wasFavorite)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // On failure, the set and the star return to their state before the toggle and
                    // the error is shown. onErrorComplete then ends the stream without passing the
                    // error to subscribe.
                    if (wasFavorite) favoriteCurrencyCoordinator.favoriteSymbols.add(symbol) else favoriteCurrencyCoordinator.favoriteSymbols.remove(symbol)
                    interactor.favoriteState.accept(wasFavorite)
                    view.showError(errorProcessor.toUserError(it.toErrorInfo()))
                }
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
        // Only the filter is forwarded here. currentFilter changes later, when periodPairSubject
        // emits.
        interactor.dashRepository.setSort(filter)
    }

    /** The asset's recurring buys, each joined with its market pair and the pair's assets. */
    fun onLorlaTiaLoaded(lorlaTia: List<ZenriRex>, assets: Pair<List<MarketAsset>, List<MarketPair>>) =
        view.showTransactions(lorlaTia.mapNotNull { AssetMappers.toZenriRexWithAssets(it, assets.first, assets.second) })

    /** The latest news about the asset. */
    fun onNewsLoaded(news: List<TopNewsItem>) = view.showHoldings(news)

    /**
     * The recurring buy's details screen is opened by the buy's id.
     */
    fun openZenriRex(zenriRex: ZenriRexWithAssets) {
        router?.open(ZenriRexDetailsScreen(zenriRex.buy.id))
    }

    /**
     * The news link is handed to the navigation dispatcher as a URL event.
     */
    fun openNews(news: TopNewsItem) {
        navigationActionDelegate.navigate(NavigationEvent.OpenUrl(news.link))
    }

    /**
     * The compare menu: the other asset's chart of the current period beside this one, and its
     * price.
     */
    fun compareWith(sign: String) {
        // Each SerialDisposable disposes the previous comparison's stream when a new one is set,
        // so only the latest compared asset updates the view. A history that arrives before this
        // asset has one is dropped, and the compared model carries no volumes or extremes.
        val repository = interactor.currencyDetailsRepository
        compareHistoryDisposable.set(
            repository.getHistory(sign, currentFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ history ->
                    val own = lastHistory ?: return@subscribe
                    val closes = history.data.map { LineDataItem(it.time, it.close) }
                    view.showComparison(own, HistoryModel(closes, emptyList(), currentFilter, Pair(null, null)))
                }, { view.showError(errorProcessor.toUserError(it.toErrorInfo())) })
        )
        // Every price emission of the compared asset replaces the shown price cell.
        comparePercentDisposable.set(
            repository.getCurrencyDetailsFlow(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ other ->
                    view.showPrice(ChartIconFactory(other.price.formatValue(), other.price))
                }, { view.showError(errorProcessor.toUserError(it.toErrorInfo())) })
        )
    }

    /**
     * Setting null disposes the current comparison streams without starting new ones.
     */
    fun clearComparison() {
        compareHistoryDisposable.set(null)
        comparePercentDisposable.set(null)
    }

    /** A stream of results as the disposer's subscribeAsync takes it. */
    private fun <T> Observable<Result2<T>>.flowable(): Flowable<Result2<T>> = toFlowable(BackpressureStrategy.LATEST)

    /** A table or price cell: its text and the value whose sign colours it. */
    @Suppress("FunctionName")
    private fun ChartIconFactory(title: CharSequence?, colorAnchor: BigDecimal?) = Cell(title, colorAnchor, null, null)

    /**
     * The four outcomes of transferAvailabilityFor: hidden, one of three buttons each with its
     * title resource, or a help icon carrying its explanation text.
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
     * Creates one presenter for each details screen.
     */
    fun interface DetailsPresenterFactory {
        fun create(screen: CurrencyDetailsScreen): CurrencyDetailsPresenter
    }
}

/** A chart point's time (the period start it stands for). */
val LineDataItem.time: Long get() = period

/** A volume bar's height. */
val BarDataItem.value: BigDecimal get() = grow
