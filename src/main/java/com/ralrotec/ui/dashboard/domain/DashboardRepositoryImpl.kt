/*
 * Builds the dashboard's markets state and keeps the chosen period filter and sort in it. Assets
 * and pairs from MarketRepository, prices in pricesRelay and positions in positionsRelay are
 * combined into one DashboardState. stateSubject holds that state and replays it to getItems. The
 * refresh Completables feed those sources, and no state exists until all four have produced a
 * value. Changing the filter or sort republishes the last state with the new choice, and the
 * filter's hours are saved through PositionTracker.
 */
package com.ralrotec.ui.dashboard.domain

import app.dashboard.stats.MarketRepository
import app.dashboard.stats.PositionTracker
import app.dashboard.stats.StatsRepository
import app.inappmessaging.ResponseMapper
import app.inappmessaging.CombineFunction
import app.network.api.MarketApi
import app.observable.MultiplexFunction
import app.portfolio2.PortfolioRepository
import com.ralrotec.data.network.data.PortfolioPosition
import com.ralrotec.data.network.data.Price
import app.asset.DashboardState
import app.asset.PeriodFilter
import app.asset.SortOption as Sort
import app.asset.AssetDetails
import app.asset.StatsItem
import com.ralrotec.data.network.data.MarketAsset
import com.ralrotec.data.network.data.MarketPair
import io.reactivex.functions.Function4
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableMergeArray
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DashboardRepositoryImpl(
    private val dashboardSettings: PositionTracker,
    private val marketRepository: MarketRepository,
    private val portfolioSource: PortfolioRepository,
    private val apiMarketProvider: Provider<MarketApi>
) : StatsRepository {


    // Available periods, in hours
    private val periodFilters =
            listOf(
                    PeriodFilter(1),
                    PeriodFilter(24),
                    PeriodFilter(168),
                    PeriodFilter(720),
                    PeriodFilter(8760)
            )

    private val positionsRelay = PublishRelay.create<List<PortfolioPosition>>()

    private val pricesRelay = PublishRelay.create<List<Price>>()

    /**
     * Replays the latest state to each new subscriber; hasValue tells whether a first full state
     * exists yet.
     */
    private val stateSubject = BehaviorRelay.create<DashboardState>()

    /** What the Java mappers (ResponseMapper, MultiplexFunction) read: the periods, the price relay, the two choices. */
    @JvmField val supportedFilters: List<PeriodFilter> = periodFilters
    /**
     * This is the same instance as pricesRelay, so price lists accepted here reach the combined
     * state.
     */
    @JvmField val valuesRelay: PublishRelay<List<Price>> = pricesRelay
    /**
     * The lambda reads the property each time b is called, so it gives the current choice rather
     * than the one set at construction.
     */
    @JvmField val selectedFilterDelegate = ChoiceReader { selectedFilter }
    @JvmField val sortOptionDelegate = ChoiceReader { selectedSort }

    /** Reads one of the repository's current choices (b is the delegate's getValue). */
    class ChoiceReader(private val read: () -> Any?) {
        fun b(thisRef: Any?, property: KProperty<*>?): Any? = read()
    }

    /**
     * This must come after periodFilters, which initialPeriodFilter reads while the object is
     * being built.
     */
    private val filterDelegate = object : ObservableProperty<PeriodFilter>(initialPeriodFilter()) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: PeriodFilter,
                newValue: PeriodFilter
        ) {
            // Before the first combined state nothing is republished, but the value is still
            // stored and read by the next combineMarkets. Switching from the 1 hour to the 24 hour
            // filter copies the last state with 24 and the same assets.
            if (oldValue != newValue && stateSubject.hasValue()) {
                val state = stateSubject.value!!
                stateSubject.accept(DashboardState(newValue, state.selectedSort, state.periodFilters, state.assets))
            }
        }
    }

    private var selectedFilter by filterDelegate

    private val sortDelegate = object : ObservableProperty<Sort?>(null) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: Sort?,
                newValue: Sort?
        ) {
            if (oldValue != newValue && stateSubject.hasValue()) {
                val state = stateSubject.value!!
                stateSubject.accept(DashboardState(state.selectedFilter, newValue, state.periodFilters, state.assets))
            }
        }
    }

    private var selectedSort by sortDelegate

    private fun initialPeriodFilter(): PeriodFilter {
        // contains compares with equals, so a saved 24 keeps the 24 hour filter, while a value
        // equal to none in the list falls back to the first one, 1 hour.
        val periodFilter = PeriodFilter(dashboardSettings.getPosition())
        return if (periodFilters.contains(periodFilter))
            periodFilter
        else
            periodFilters.first()
    }

    init {
        // combineLatest first emits once all four sources have emitted, then rebuilds the state on
        // each new list from any of them; distinctUntilChanged drops a state equal to the one
        // before.
        Observable.combineLatest(marketRepository.getAssetsStream(),
                marketRepository.getPairsStream(), pricesRelay, positionsRelay, Function4(::combineMarkets))
                .distinctUntilChanged()
                .subscribeBy(onNext = stateSubject::accept)
    }

    override fun isLoaded(): Boolean {
        return stateSubject.hasValue()
    }

    override fun setFilter(option: Sort) {
        selectedSort = option
    }

    override fun getSummaryState(): Completable {
        // Runs the four refreshes together, completing when all of them complete and failing at
        // the first error; the mapped price response is dropped and only its completion is kept.
        return CompletableMergeArray(arrayOf<CompletableSource>(
                marketRepository.refreshPairs(),
                marketRepository.refreshAssets(),
                apiMarketProvider.get().getPriceList()
                        .map(MultiplexFunction(this, 3))
                        .ignoreElement(),
                getDetailState()
        ))
    }

    override fun getDetailState(): Completable {
        // Single.just takes a value that is already computed, so getPortfolio runs when this
        // method is called, not on subscription; subscribing pushes the positions into the
        // combined stream.
        return Single.just(portfolioSource.getPortfolio())
                .doOnSuccess(positionsRelay::accept)
                .ignoreElement()
    }

    override fun setSort(filter: PeriodFilter) {
        selectedFilter = filter
        dashboardSettings.setPosition(filter.hours)
    }

    override fun getItems(): Observable<DashboardState> = stateSubject.map(ResponseMapper(this, 2) as io.reactivex.functions.Function<DashboardState, DashboardState>)

    /**
     * The markets list: one row for each asset with a visible USD market and a price, holding the
     * price, the user's position in it and the price change of each period.
     */
    private fun combineMarkets(assets: List<MarketAsset>, pairs: List<MarketPair>, prices: List<Price>, positions: List<PortfolioPosition>): DashboardState {
        // A row needs a visible pair named after the asset plus "/USD", such as ETH/USD for ETH,
        // and a price for that pair; an asset missing either is left out. The position is null
        // when none matches the symbol.
        val rows = assets.mapNotNull { asset ->
            val pair = pairs.find { it.pairSymbol == asset.symbol + "/USD" && it.marketVisible } ?: return@mapNotNull null
            val price = prices.find { it.pairSymbol == pair.pairSymbol } ?: return@mapNotNull null
            AssetDetails(asset.symbol, asset.name, pair.tradingEnabled, price, positions.find { it.symbol == asset.symbol },
                asset.monthlyInterestMinimumDailyBalance, asset.monthlyInterestRate,
                price.stats.orEmpty().map { StatsItem.PeriodStat(it.period, it.price) })
        }
        return DashboardState(selectedFilter, selectedSort, periodFilters, rows)
    }

    companion object {
        /** The two delegated choices, in the order the mappers index them: filter, sort. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> =
            arrayOf(DashboardRepositoryImpl::selectedFilter as KProperty<Any?>, DashboardRepositoryImpl::selectedSort as KProperty<Any?>)
    }
}
