/*
 * Builds the state and one-off events of a markets dashboard screen from news, marketing carousel,
 * search and market table sources. It also starts the dashboard's data loading and forwards taps
 * to analytics and navigation. The init block launches collectors that copy the controllers' flows
 * into this ViewModel's own StateFlows, and it calls updateDashboard only after they are launched.
 * While search is loading, news shows Loading and the carousel is Hidden. Content is revealed
 * once, after summary, rows and a non-empty news state are all present.
 */
package com.ralrotec.ui.dashboard.ui

import account.AccountInteractor
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsModule2
import app.analytics.EventFactory
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.rx.Disposer
import com.ralrotec.ui.Dialog
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.dashboard.ui.carousel.MarketingCarouselControllerImpl
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import app.ui.support.ErrorSource
import app.dashboard.stats.DashboardViewModel2
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import marketing.MarketingCarouselState
import app.market.dashboard.MarketTableController
import dashboard2.MarketTableRowModel
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.news3.NewsContract
import result.Result2
import app.inappmessaging.ResultMapper2
import app.auth.SchedulerProvider
import app.ui.bindings.DashboardViewModelContract
import app.account.TransferViewModel
import util.toApplicationException
import app.rx.DisposerViewModel
import app.analytics.createEvent
import app.asset.DashboardState
import app.asset.NewsItem
import dashboard2.DashboardHeaderViewModel
import dashboard2.TabViewModel

/**
 * Search and market-table members such as selectedTitle, isLoading and selectCategory come through
 * the two interface delegations, so their behaviour lives in the injected controllers.
 */
class DashboardViewModel(
    private val newsController: NewsContract,
    val marketCarouselController: MarketingCarouselControllerImpl,
    private val searchController: DashboardViewModelContract,
    private val marketTableController: MarketTableController,
    private val dashboardInteractor: DashboardViewModel2,
    private val settingsStore: TransferViewModel,
    private val accountInteractor: AccountInteractor,
    private val featureFlags: SchedulerProvider,
    private val navigationActionDelegate: NavigationDispatcher,
    private val analyticsModule: AnalyticsModule2,
    val applicationExceptionDelegate: ErrorSource,
    private val analyticsDelegateFactory: EventFactory,
    disposer: Disposer,
    coroutineScope: CoroutineScope,
) : DisposerViewModel(disposer, coroutineScope),
    DashboardViewModelContract by searchController,
    MarketTableController by marketTableController,
    AnalyticsEvent {

    val analyticsDelegate = analyticsDelegateFactory.createEvent(R.string.market_page_title)

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    @JvmField val contentHiddenState = MutableStateFlow(true)
    val contentHidden: StateFlow<Boolean> = contentHiddenState

    private val presentingState = MutableStateFlow(false)
    val presenting: StateFlow<Boolean> = presentingState

    /**
     * Seeded with the controller's current value so the screen has a state before the collector at
     * 100 first emits.
     */
    private val reactiveState = MutableStateFlow<NewsContract.ViewState>(newsController.state.value)

    val newsState: StateFlow<NewsContract.ViewState>
        get() = reactiveState

    private val secondaryReactiveState =
        MutableStateFlow<MarketingCarouselState>(marketCarouselController.state.value)

    /**
     * There is no replay, so an event emitted while nothing collects eventFlow is lost, and emit
     * suspends until the current collectors take it.
     */
    private val eventSharedFlow = MutableSharedFlow<DashboardEvent>()
    val eventFlow: Flow<DashboardEvent> = eventSharedFlow

    var dashboardJob: Job? = null

    init {
        viewModelScope.launch {
            marketCarouselController.init()
        }

        viewModelScope.launch {
            // While search is loading, the Loading state replaces the news state and hides the
            // news content. When loading ends, the latest news state shows again.
            combine(newsController.state, searchController.isLoading) { i, j -> if (j) NewsContract.ViewState.Loading.INSTANCE else i }
                .collect { reactiveState.value = it }
        }

        // This is true only when summary and rows are both non-null and news is not Empty. For
        // example, with summary set, rows set and news Empty, it gives false and the content stays
        // hidden.
        val presentContentFlow: Flow<Boolean> =
            combine(marketTableController.summary, marketTableController.rows, newsController.state)
            { a, b, d ->
                a != null && b != null && d !is NewsContract.ViewState.Empty
            }

        // contentHiddenState follows every emission until the first true. After a 150 ms delay,
        // presentingState turns true and the job cancels itself, so presenting latches and later
        // emissions no longer touch contentHiddenState.
        dashboardJob = viewModelScope.launch {
            presentContentFlow.collect { presenting ->
                contentHiddenState.value = !presenting
                if (presenting) {
                    delay(150)
                    presentingState.value = presenting
                    dashboardJob?.cancel()
                    dashboardJob = null
                }
            }
        }

        viewModelScope.launch {
            // This mirrors the news rule at 101: while search is loading, the carousel is forced
            // to Hidden.
            combine(marketCarouselController.state, searchController.isLoading) { i, j -> if (j) MarketingCarouselState.Hidden.INSTANCE else i }
                .collect { secondaryReactiveState.value = it }
        }

        viewModelScope.launch {
            // Each new search title rebuilds the table for that category.
            selectedTitle.collect { selectCategory(it) }
        }

        viewModelScope.launch {
            isLoading.collect { loadingState.value = it }
        }

        // This runs last in init, so the collectors above are already launched when loading
        // starts.
        updateDashboard()
    }

    override fun onCleared() {
        // The controllers are cleaned up before super.onCleared disposes this ViewModel's own
        // subscriptions.
        searchController.hideEmpty()
        dashboardInteractor.dispose2()
        super.onCleared()
    }

    sealed class DashboardEvent {
        object ResumeEvent : DashboardEvent()
        object RestartApp : DashboardEvent()
        data class Show2FASuccess(val type: OtpStatus.Type) : DashboardEvent()
    }

    fun restartApp() {
        viewModelScope.launch {
            eventSharedFlow.emit(DashboardEvent.RestartApp)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            eventSharedFlow.emit(DashboardEvent.ResumeEvent)
        }
        viewModelScope.launch {
            refreshCarousel()
        }
    }

    /**
     * This is built lazily on first access, then shared eagerly. Its initial value comes from the
     * current rows and title, so the first read does not wait for an emission.
     */
    val showSuggestVGXIcon by lazy {
        combine(marketTableController.rows, searchController.selectedTitle) { rows, title -> shouldShowSuggestVgxIcon(rows, title) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, shouldShowSuggestVgxIcon(marketTableController.rows.value, searchController.selectedTitle.value))
    }

    override fun logProperties(params: Map<String, String>) {
        analyticsDelegate.logProperties(params)
    }

    override fun logPropertiesAt(index: Int, properties: Map<String, String>) {
        analyticsDelegate.logPropertiesAt(index, properties)
    }

    override fun logTap() {
        analyticsDelegate.logTap()
    }

    // The icon is suggested only when the table has no rows for a non-empty title
    private fun shouldShowSuggestVgxIcon(rows: List<MarketTableRowModel>?, title: String): Boolean =
        rows?.isEmpty() == true && title.isNotEmpty()

    var hasLoaded = false

    fun updateDashboard() {
        val repository = dashboardInteractor.dashboardRepository
        // Loading is pushed only when nothing is loaded yet, so a refresh does not replace data
        // already shown with a loading state.
        if (!repository.isLoaded()) {
            dashboardInteractor.dashboardSubject.accept(Result2.Loading.INSTANCE as Result2<DashboardState>)
        }

        // Errors are first retried through ZIP_ERRORS, and only failures that get past it are
        // reported. The work runs on the io scheduler and is observed on main. The disposable
        // belongs to this ViewModel.
        repository.getSummaryState()
            .retryWhen(ResultMapper2.ZIP_ERRORS as io.reactivex.functions.Function<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<*>>)
            .subscribeOn(featureFlags.ioScheduler)
            .observeOn(featureFlags.mainScheduler)
            .subscribeBy(onError = { applicationExceptionDelegate.reportError(it.toApplicationException()) })
            .also { addDisposable(it) }

        dashboardInteractor.loadFavorites()

        // Errors in the detail state are dropped by onErrorComplete. This subscription is owned by
        // dashboardInteractor, so dispose2 in onCleared releases it.
        dashboardInteractor.addDisposable(
            repository.getDetailState().onErrorComplete().subscribe()
        )

        // This subscribes price updates for the pairs held in subscribedPairs.
        dashboardInteractor.priceRepository.subscribe(dashboardInteractor.subscribedPairs)
    }

    private suspend fun refreshCarousel() {
        marketCarouselController.marketingCarouselRepository.loadMarketingCarouselData()
    }

    fun emitShow2faSuccess(dialog: Dialog) {
        viewModelScope.launch {
            // The dialog must be a TwoFactorAuthSuccess. Any other Dialog makes the cast throw
            // inside the launched coroutine.
            eventSharedFlow.emit(DashboardEvent.Show2FASuccess((dialog as Dialog.TwoFactorAuthSuccess).type))
        }
    }

    fun navigateToCurrencyScreen(screen: CreateZenriRexScreen, mainScreen: MainScreen) {

        // This finds the first asset whose sign matches the screen's currency symbol. A null state
        // or no match leaves currency null.
        val currency = marketTableController.state.value?.assets?.firstOrNull { it.sign == screen.currencySymbol }
        // When no asset matches, the name is set to an empty string.
        screen.currencyName = currency?.name ?: ""
        // Navigation goes to mainScreen.nextAutoOpen whether or not a currency was found.
        navigationActionDelegate.navigate(NavigationEvent.ScreenNavigation(mainScreen.nextAutoOpen))
    }

    // ---- What the dashboard screen and its collectors read (the screen's names for the flows above) ----

    /** True once the content is presented (the fade-in starts then). */
    val contentVisible: StateFlow<Boolean> get() = presenting

    /**
     * This is the carousel state after the search-loading rule at 124.
     */
    val marketingCarouselState: StateFlow<MarketingCarouselState> get() = secondaryReactiveState

    /** The market table's column header. */
    val itemEvents: Flow<DashboardHeaderViewModel?> get() = marketTableController.summary

    /** The market table's rows. */
    val marketItems: Flow<List<MarketTableRowModel>?> get() = marketTableController.rows

    /**
     * This exposes the lazy flow at 166, and reading it is what first builds that flow.
     */
    val showSuggestVgxIcon: StateFlow<Boolean> get() = showSuggestVGXIcon

    /** The period tabs and the selected one. */
    val filters: Flow<Pair<List<TabViewModel>, Int>?> get() = marketTableController.filterScrollState

    val events: Flow<DashboardEvent> get() = eventFlow

    val navigationDelegate: NavigationDispatcher get() = navigationActionDelegate

    /**
     * The end of the market list was reached: the rows are built again with the latest prices, for the
     * query shown, and the list stays where it was scrolled (a refresh would scroll it back to the top).
     */
    fun showMore() = selectCategory(searchController.selectedTitle.value)

    /** Where the news parts of the screen lead. */
    val navigator = DashboardNavigator()

    /**
     * As an inner class it reaches newsController of its enclosing ViewModel.
     */
    inner class DashboardNavigator {
        /** "Top news": the news screen. */
        fun openNewsList() = newsController.refresh()

        /** One article: its link. */
        fun openNews(newsItem: NewsItem) = newsController.onNewsItemClicked(newsItem)
    }

    /** The carousel's controller, as the banner clicks name it. */
    val marketingCarouselController: MarketingCarouselControllerImpl get() = marketCarouselController

    /** Logs a tap of the given element on the markets page. */
    fun logEvent(eventRes: Int) = analyticsDelegate.logPropertiesAt(eventRes, null)

    /** Each signal of the market table to rebuild its rows. */
    fun refreshRequests(): Flow<Boolean> = marketTableController.refreshSignal
}
