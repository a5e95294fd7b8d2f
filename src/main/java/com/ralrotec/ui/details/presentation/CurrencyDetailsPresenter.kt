package com.ralrotec.ui.details.presentation

import assetinfo.AssetInfo
import app.asset.PeriodFilter
import app.camera.support.ChartIconFactory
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
import com.ralrotec.ui.details.model.Details
import app.dashboard.bar.HistoryModel
import app.dashboard.bar.LineDataItem
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.decimalFormat
import app.chart.CurrencyDetailsView
import delisting.AssetDelistingRepository
import errors.ExceptionMapper
import extensions.toAssetName
import extensions.toErrorInfo
import app.settings.FavoritesState
import formatting.formatValue
import interactor.CurrencyDetailsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import logging.logError
import dashboard.DetailsTableMapper
import dashboard.DetailsTableModel
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import app.news.NewsViewModel
import resources.ResourceProvider
import app.auth.SchedulerProvider
import transfers.checkWithdrawAvailability
import transfers.createScreen
import app.registration.hilt.ResultCallback
import java.math.BigDecimal
import java.util.HashMap

class CurrencyDetailsPresenter(
    detailsInteractorFactory: CurrencyDetailsViewModel.CurrencyDetailsFactory,
    private val interactorFactory: NewsViewModel,
    private val errorProcessor: ExceptionMapper,
    private val resourceProvider: ResourceProvider,
    routerFactory: RouterFactory,
    private val emailVerificationInterceptor: ResultCallback,
    val screen: CurrencyDetailsScreen,
    private val detailsMapper: DetailsTableMapper,
    private val favoriteCurrencyCoordinator: FavoritesState,
    private val preferencesManager: PreferencesManager,
    private val tickerRepository: SchedulerProvider,
    private val delistedAssetsRepository: AssetDelistingRepository,
    private val navigationActionDelegate: NavigationDispatcher
) : BasePresenter<CurrencyDetailsView>(routerFactory) {

    /**
     * The interactor is bound to the currency name for the whole life of this presenter.
     */
    private val detailsInteractor: CurrencyDetailsViewModel = detailsInteractorFactory.create(screen.currencyName)
    private var latestTicker: AssetInfo? = null
    private var kycStatus: KycStatus? = null
    private var detailsLoaded = false
    private var historyLoaded = false
    private var filtersLoaded = false

    private var chartDisposable: Disposable? = null

    private var suppressUpdates = false
    var details: Details? = null
    private var delistedWarningShown = false

    private var filters: List<PeriodFilter> = emptyList()
    /**
     * The one-hour filter applies until the filters stream delivers the current one.
     */
    private var currentFilter: PeriodFilter = PeriodFilter(1)

    /**
     * Initial value comes from the stored favorites. favoriteState replaces it afterwards.
     */
    var isFavorite = favoriteCurrencyCoordinator.favoriteSymbols.contains(screen.currencyName)

    private val tickerDisposable = SerialDisposable()
    private val historyDisposable = SerialDisposable()

    init {
        addDisposable(detailsInteractor)
        addDisposable(interactorFactory)

        subscribeAsync(
            source = detailsInteractor.details,
            onStart = ::manageLoadingAndContent,
            onNext = ::handleDetails,
            onError = {
                view.showAlert(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        subscribeAsync(
            source = detailsInteractor.history,
            onStart = ::manageLoadingAndContent,
            onNext = ::handleHistory,
            onError = {
                view.showAlert(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        subscribeAsync(
            source = detailsInteractor.filters,
            onStart = ::manageLoadingAndContent,
            onError = {
                view.showAlert(errorProcessor.toUserError(it.toErrorInfo()))
            },
            onNext = { (filters, current) ->
                filtersLoaded = true
                manageLoadingAndContent()
                this@CurrencyDetailsPresenter.filters = filters
                view.showMetric(
                    detailsMapper.formatter.formatPeriod(current) + " Change",
                    latestTicker?.let { detailsMapper.createDetails(it, null, current) }
                )
                currentFilter = current
                view.showChartData(detailsMapper.formatter.formatPeriods(filters), filters.indexOf(current))
            }
        )
        subscribeAsync(
            source = detailsInteractor.ticker,
            onNext = ::updateTicker,
            onError = {
                view.showAlert(errorProcessor.toUserError(it.toErrorInfo()))
            }
        )
        // While scrubbing, ticker updates and price pushes are skipped.
        addDisposable(detailsInteractor.scrubbingState.subscribe { scrubbing -> suppressUpdates = scrubbing })
        addDisposable(
            detailsInteractor.favoriteState.subscribe { favorite ->
                isFavorite = favorite
                view.setFavorite(favorite)
            }
        )
        // Counted once per presenter created, not per attach.
        preferencesManager.increment(PreferenceValue.Unsecure.AssetDetailViews)

        // updateActions touches the view, so KYC updates are moved to the main thread.
        addDisposable(
            detailsInteractor.kycStatus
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
        detailsInteractor.load()
        // Re-pushes the favorite state, which may have changed before this view was attached.
        this.view.setFavorite(isFavorite)
    }

    override fun onDestroy() {
        if (!tickerDisposable.isDisposed) {
            tickerDisposable.dispose()
        }

        // Disposes all subscriptions added in init and cancels pending tasks.
        disposer.dispose()
        tasks.cancelAll()
    }

    fun buildAnalyticsParams(): HashMap<AnalyticsDimension, Any> {
        val params = HashMap<AnalyticsDimension, Any>()
        params[AnalyticsDimension.CURRENCYSYMBOL] = screen.currencyName

        params[AnalyticsDimension.CURRENCY] = screen.currencyName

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

    /**
     * Branch order matters. Deposit support alone gives Receive even when withdraw is supported
     * but disabled. Withdraw supported but disabled, with no deposit, hides the action. Only with
     * neither supported does the help icon appear, and its text depends on whether trading is
     * enabled.
     */
    fun transferAvailabilityFor(details: Details?): TransferAvailability {
        // Transfer actions are offered only to approved accounts
        if (details == null || kycStatus?.accountVerificationStatus != AccountVerificationStatus.APPROVED) {
            return TransferAvailability.Hidden
        }

        return when {
            details.depositSupported && details.withdrawSupported && details.withdrawEnabled -> {
                TransferAvailability.ActionButton.TransferAction
            }
            details.depositSupported -> {
                TransferAvailability.ActionButton.ReceiveAction
            }
            details.withdrawSupported && details.withdrawEnabled -> {
                TransferAvailability.ActionButton.SendAction
            }
            details.withdrawSupported && !details.withdrawEnabled -> {
                TransferAvailability.Hidden
            }
            else -> {
                val description = when {
                    details.tradingEnabled -> {
                        resourceProvider.getFormattedString(
                            R.string.transfers_not_supported_description,
                            screen.currencyName
                        )
                    }
                    else -> {
                        resourceProvider.getFormattedString(
                            R.string.transfers_and_trading_not_supported_description,
                            screen.currencyName
                        )
                    }
                }

                TransferAvailability.ShowTransfersDisabledHelpIcon(description)
            }
        }
    }

    private fun updateTicker(ticker: AssetInfo) {
        val previous = latestTicker
        // The ticker is stored before the scrubbing check, so a later filter change builds its
        // metric from the newest ticker even if this update was not shown.
        this.latestTicker = ticker

        if (suppressUpdates) {
            return
        }

        val filter = currentFilter
        view.showMetric(
            detailsMapper.formatter.formatPeriod(filter) + " Change",
            detailsMapper.createDetails(ticker, previous, currentFilter)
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

    fun onTransferClicked(direction: TransferDirection) {
        // Transfers do nothing until details have loaded.
        val details = details ?: return

        // When withdraw is unavailable, the user is stopped here, before analytics and navigation.
        if (!checkWithdrawAvailability(
                router = router,
                resourceProvider = resourceProvider,
                direction = direction,
                isWithdrawOnHold = details.withdrawOnHold,
                currencyCode = details.symbol,
                assetTierList = details.currency,
                assetType = details.assetType
            )
        ) return

        val params = HashMap<AnalyticsDimension, Any>()
        params[AnalyticsDimension.CURRENCYSYMBOL] = screen.currencyName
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
            NavigationEvent.ScreenNavigation(
                screen = createScreen(direction, screen.currencyName)
            )
        )
    }

    fun tradeClicked(currencySign: String?, direction: OrderDirection) {
        // A null quote currency ignores the tap silently.
        if (currencySign == null) return
        val details = details
        // Details not loaded yet are treated the same as trading disabled.
        if (details == null || !details.tradingEnabled) {
            router?.open(
                DialogScreen(
                    body = resourceProvider.getString(R.string.trading_disabled),
                    type = DialogType.WARNING
                )
            )
            return
        }

        emailVerificationInterceptor.onResult(router) {
            val currencyScreen = CurrencyScreen(
                direction = direction,
                orderType = OrderInfo.Type.MARKET,
                ticker = details.currency,
                quoteCurrency = currencySign
            )
            // A failure to open the trade screen is only logged and is not shown to the user.
            try {
                router?.open(currencyScreen)
            } catch (e: Throwable) {
                logError(e)
            }
        }
    }

    private fun updateActions() {
        // Refreshing, trade buttons and the transfer action are all derived from the latest
        // details and KYC status. A null value in either hides or disables them.
        view.setRefreshing(details?.active == true)

        view.setButtonsState(details?.active == true, details?.alertsSupported == true)
        view.showChartPeriod(transferAvailabilityFor(details))
    }

    private fun handleDetails(newDetails: Details) {
        detailsLoaded = true
        manageLoadingAndContent()
        val prevDetails = this.details
        this.details = newDetails

        val asset = newDetails.symbol
        val prevPrice = prevDetails?.prices?.second

        val (currencyPrice, currencyPerUsd, localCurrencySymbol) = newDetails.prices

        val localPriceText = "${decimalFormat(newDetails.decimals).format(currencyPrice.value)} ${newDetails.symbol} " +
            "(${decimalFormat(newDetails.quoteDecimals).format(currencyPerUsd.value)} $localCurrencySymbol)"
        val item = ChartIconFactory(
            title = localPriceText,
            colorAnchor = currencyPerUsd.value
        )

        val prev24Volume = prevDetails?.dailyChange?.first

        val (daily24Volume, daily24Change) = newDetails.dailyChange

        // "N/A" is shown only when both values equal BigDecimal.ZERO. `==` calls
        // BigDecimal.equals, which also compares scale, so a value of 0.00 does not match.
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
            title = detailsMapper.formatStat(newDetails.high24h),
            colorAnchor = newDetails.high24h.value
        )
        val h24Low = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.low24h),
            colorAnchor = newDetails.low24h.value
        )

        val h1High = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.high1h),
            colorAnchor = newDetails.high1h.value
        )
        val h1Low = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.low1h),
            colorAnchor = newDetails.low1h.value
        )

        val h1DHigh = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.highDay),
            colorAnchor = newDetails.highDay.value
        )
        val h1DLow = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.lowDay),
            colorAnchor = newDetails.lowDay.value
        )

        val h1WHigh = ChartIconFactory(
            title = detailsMapper.formatStat(newDetails.highWeek),
            colorAnchor = newDetails.highWeek.value
        )
        // Week low and year high may be missing. Their cells are then null, while the other stats
        // always get a cell.
        val h1WLow = newDetails.lowWeek.value?.let {
            ChartIconFactory(
                title = detailsMapper.formatStat(newDetails.lowWeek),
                colorAnchor = newDetails.lowWeek.value
            )
        }

        val h1YHigh = newDetails.highYear.value?.let {
            ChartIconFactory(
                title = detailsMapper.formatStat(newDetails.highYear),
                colorAnchor = newDetails.highYear.value
            )
        }

        val marketCapValue = ChartIconFactory(
            title = detailsMapper.formatMillions(newDetails.marketCap, asset),
            colorAnchor = newDetails.marketCap
        )

        val circulatingSupply = ChartIconFactory(
            title = detailsMapper.formatMillions(newDetails.circulatingSupply, asset),
            colorAnchor = newDetails.circulatingSupply
        )

        val maxSupply = ChartIconFactory(newDetails.maxSupply, null)
        val totalSupply = ChartIconFactory(newDetails.totalSupply, null)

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
            newDetails.info,
            newDetails.depositSupported,
            newDetails.withdrawSupported
        )

        view.showPrice(detailsModel)

        // On the first details prevDetails is null, so decimals are pushed whenever priceScale is
        // non-null. After that they are pushed only when the scale changes.
        if (prevDetails?.priceScale != newDetails.priceScale) {
            view.showDecimals(newDetails.price.scale())
        }

        // Push only the values that changed since the previous details
        val changedPrice = newDetails.price != prevDetails?.price
        val changedVolume = newDetails.volume24 != prevDetails?.volume24
        val changedChange = newDetails.change24 != prevDetails?.change24

        // Only the price is held back while the user is scrubbing the chart. Volume and change
        // still update.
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
                    title = newDetails.volume24.formatValue(),
                    colorAnchor = newDetails.volume24
                )
            )
        }

        if (changedChange) {
            view.showChange(
                ChartIconFactory(
                    title = newDetails.change24.formatValue(),
                    colorAnchor = newDetails.change24
                )
            )
        }

        val details = details
        // The delisted warning opens at most once per presenter, and only while trading is enabled
        // for the asset.
        if (details?.tradingEnabled == true && !delistedWarningShown) {
            if (delistedAssetsRepository.isDelisted(screen.currencyName)) {
                delistedWarningShown = true

                navigationActionDelegate.navigate(
                    NavigationEvent.ScreenNavigation(
                        screen = AssetDelistedWarningScreen(
                            screen.currencyName.toAssetName(),
                            false
                        )
                    )
                )
            }
        }

        updateActions()
    }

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

        view?.showChart(
            model = HistoryModel(
                prices = points,
                volumes = volumes,
                filter = currentFilter,
                extremePoints = Pair(low, high)
            )
        )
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
     * Creates a presenter for one details screen, whose currency name fixes the interactor and
     * favorite state.
     */
    fun interface DetailsPresenterFactory {
        fun create(screen: CurrencyDetailsScreen): CurrencyDetailsPresenter
    }
}
