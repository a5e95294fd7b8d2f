package app.market.dashboard

import app.asset.AssetDetails
import app.asset.DashboardState
import app.asset.SortOption
import app.camera.support.ChartIconFactory
import app.dashboard.stats.StatsRepository
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.settings.FavoritesState
import com.ralrotec.ui.dashboard.model.StatsType
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.trade.TransferScreen
import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel
import dashboard2.TabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.reactive.asFlow
import io.reactivex.Flowable
import result.Result2
import stats.CoinStatsBuilder

/**
 * The market table of the markets screens (from MarketTableController and the screens that
 * hand their table to it): the rows and the column header of the dashboard's state (the markets with
 * their prices and period changes), the period tabs, the row whose trade slider is open and the text
 * search. A row tap opens the asset's details, its trade button the asset's trade screen, a period tab
 * selects that period and a header tap sorts by that column.
 *
 * [columns] are the table's columns in cell order (the builder's visible types unless the screen
 * builds its own rows, as the portfolio does), which sortRows sorts by. [dashboards] are the dashboard
 * interactor's states, whose prices follow the price socket; without them the table shows the repository's.
 */
class MarketTableControllerImpl @JvmOverloads constructor(
    private val statsRepository: StatsRepository,
    private val builder: CoinStatsBuilder,
    private val favorites: FavoritesState,
    private val navigation: NavigationDispatcher,
    scope: CoroutineScope,
    private val columns: List<StatsType> = builder.visibleTypes.toList(),
    dashboards: Flowable<Result2<DashboardState>>? = null
) : MarketTableController {

    private val state = MutableStateFlow<DashboardState?>(null)
    private val rows = MutableStateFlow<List<MarketTableRowModel>?>(null)
    private val summary = MutableStateFlow<DashboardHeaderViewModel?>(null)
    private val filterScrollState = MutableStateFlow<Pair<List<TabViewModel>, Int>?>(null)
    private val refreshSignal = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The asset whose row has its trade slider open (none: null). */
    private var selectedSign: String? = null

    /** The text the rows are narrowed to (sign or name; empty: all rows). */
    private var query = ""

    /** The assets of the previous build, so changed cells can flip. */
    private var previous: List<AssetDetails>? = null

    init {
        scope.launch {
            (dashboards?.asFlow()?.filterIsInstance<Result2.Success<DashboardState>>()?.map { it.value } ?: statsRepository.items.asFlow()).collect { newState ->
                state.value = newState
                summary.value = builder.buildSummary(newState)
                filterScrollState.value = builder.buildFilterItems(newState.periodFilters) to newState.periodFilters.indexOf(newState.selectedFilter)
                buildRows()
            }
        }
    }

    private fun buildRows() {
        val current = state.value ?: return
        val shown = current.assets.filter { query.isBlank() || it.sign.contains(query, true) || it.name.contains(query, true) }
        rows.value = builder.buildRows(selectedSign, shown, previous, favorites.favoriteSymbols)
        previous = current.assets
    }

    override fun getRefreshSignal(): Flow<Boolean> = object : Flow<Boolean> by refreshSignal {}

    override fun getRows(): StateFlow<List<MarketTableRowModel>?> = rows

    override fun getSummary(): StateFlow<DashboardHeaderViewModel?> = summary

    override fun getFilterScrollState(): StateFlow<Pair<List<TabViewModel>, Int>?> = filterScrollState

    /** The row whose slider is open (the screens build their rows with it selected). */
    override fun getSearchQuery(): String = selectedSign ?: ""

    override fun getState(): StateFlow<DashboardState?> = state

    /** Closes the open slider and shows the rows again (the screens then scroll the table back). */
    override fun refresh() {
        selectedSign = null
        buildRows()
        refreshSignal.tryEmit(true)
    }

    /** Narrows the rows to the assets whose sign or name contains [assets] (empty: all). */
    override fun selectCategory(assets: String) {
        query = assets
        buildRows()
    }

    /** A row tap: the asset's details. */
    override fun setFilter(assets: String, dashboardState: String) {
        navigation.navigate(NavigationEvent.ScreenNavigation(CurrencyDetailsScreen(assets, dashboardState)))
    }

    /** A row's slider opened: that row is the selected one. */
    override fun setSearchQuery(query: String) {
        selectedSign = query
        buildRows()
    }

    /** A period tab: the dashboard's changes are of that period. */
    override fun setSortColumn(readStates: Int) {
        state.value?.periodFilters?.getOrNull(readStates)?.let { statsRepository.setSort(it) }
    }

    /** A row's trade button: the asset's trade screen. */
    override fun setSortOrder(merchandise: String, sort: String) {
        navigation.navigate(NavigationEvent.ScreenNavigation(TransferScreen(sort, merchandise, true, true)))
    }

    /** A column header: sort by it (again: the other way round). */
    override fun setStatsType(statsType: StatsType) {
        statsRepository.setFilter(ChartIconFactory.sortOptionFor(state.value?.selectedSort, statsType))
    }

    override fun sortRows(sortColumn: SortOption?, metrics: List<MarketTableRowModel>): List<MarketTableRowModel> {
        val option = sortColumn ?: return metrics
        val sorted = if (option.statsType == StatsType.Name) {
            metrics.sortedBy { it.asset.name }
        } else {
            val column = columns.indexOf(option.statsType)
            metrics.sortedWith(compareBy(nullsFirst()) { row -> row.cells.firstOrNull { it.cellId == column }?.value })
        }
        return if (option.ascending) sorted else sorted.reversed()
    }
}
