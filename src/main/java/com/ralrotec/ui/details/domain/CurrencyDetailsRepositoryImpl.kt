/*
 * Builds asset details for a currency by combining five sources: the user's positions, the market
 * asset list, one asset's detail request, the price list and the market pairs. getCurrencyDetails
 * and getCurrencyDetailsFlow give a single result for any sign passed in. clearCache runs the same
 * combination for the injected symbol and pushes every result into a relay exposed as
 * detailsStream. getHistory turns a chart period into a unit, point count and aggregation for a
 * price-history request. Instances come from the assisted Factory, which supplies the symbol.
 */
package com.ralrotec.ui.details.domain

import app.network.api.MarketApi
import app.dashboard.bar.AssetDetails
import com.ralrotec.data.network.data.MarketAsset as Asset
import com.ralrotec.data.network.data.History
import com.ralrotec.data.network.data.MarketAssetDetail
import com.ralrotec.data.network.data.Price as MarketTicker
import com.ralrotec.data.network.data.PortfolioPosition as Position
import com.ralrotec.data.network.data.MarketPair as SocketMarketTicker
import com.ralrotec.data.network.data.Unit
import com.ralrotec.utils.wrapResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import currency.details.CurrencyDetailsApi
import currency.details.CurrencyDetailsMapper
import io.reactivex.Observable
import io.reactivex.functions.Function5
import kotlinx.coroutines.rx2.awaitSingle
import app.dashboard.stats.MarketRepository
import app.asset.PeriodFilter
import app.portfolio2.PortfolioRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Completable
import io.reactivex.Single
import app.auth.Result2 as ApiResult

internal class CurrencyDetailsRepositoryImpl @AssistedInject constructor(
    @Assisted private val symbol: String,
    private val assetsRepository: MarketRepository,
    private val positionsRepository: PortfolioRepository,
    private val apiMarket: MarketApi
) : CurrencyDetailsApi {

    @AssistedFactory
    interface Factory {
        fun create(symbol: String): CurrencyDetailsRepositoryImpl
    }

    /**
     * The relay keeps its latest value and replays it to new subscribers; a relay never
     * terminates, so errors in clearCache never reach detailsStream subscribers.
     */
    private val detailsSubject = BehaviorRelay.create<AssetDetails>()

    /** This asset's details, each time clearCache loads them (CurrencyDetailsViewModel2 follows it). */
    @JvmField
    val detailsStream: Observable<AssetDetails> = detailsSubject

    /** A failed positions request gives an empty list (CurrencyDetailsMapper's error mapping). */
    private val positionsOnError = CurrencyDetailsMapper.ERROR_TO_EMPTY as io.reactivex.functions.Function<Throwable, List<Position>>

    /** The user's positions, read again on each change of a position (a fill or a transfer). */
    private fun portfolioStream() = positionsRepository.observePositions().asObservable().map { }.startWith(kotlin.Unit)
        .switchMapSingle { positionsRepository.watchPortfolio().onErrorReturn(positionsOnError) }

    override suspend fun getCurrencyDetails(sign: String): ApiResult<AssetDetails> {
        // Suspends until the Single from getCurrencyDetailsFlow yields its first combined value or
        // fails, and wraps that outcome in an ApiResult.
        return wrapResult { getCurrencyDetailsFlow(sign).await() }
    }

    override fun getCurrencyDetailsFlow(sign: String): Single<AssetDetails> {
        // combineLatest first emits once all five sources have emitted; its first result is returned.
        // An error from any source but the positions ends the stream.
        return Observable.combineLatest(
            portfolioStream(),
            assetsRepository.assetsStream,
            apiMarket.getMarketAssetDetail(sign).toObservable(),
            apiMarket.getPriceList().toObservable(),
            assetsRepository.marketPairs.toObservable(),
            DetailsCombiner<List<Position>, List<Asset>, MarketAssetDetail,
                    List<MarketTicker>, List<SocketMarketTicker>, AssetDetails>(
                sign
            )
        ).firstOrError()
    }

    // Combines the sources for this repository's symbol and hands each result to the relay.
    override fun clearCache(): Completable {
        // Unlike getCurrencyDetailsFlow, this is not cut at the first value: a new AssetDetails is
        // built whenever any source emits again, for example a position change. Positions are
        // passed to fromMarketData after the tickers, matching DetailsCombiner's order.
        val details = Observable.combineLatest(
            portfolioStream(),
            assetsRepository.assetsStream,
            apiMarket.getMarketAssetDetail(symbol).toObservable(),
            apiMarket.getPriceList().toObservable(),
            assetsRepository.marketPairs.toObservable(),
            Function5<List<Position>, List<Asset>, MarketAssetDetail, List<MarketTicker>, List<SocketMarketTicker>, AssetDetails> { p0,
                                                                                                                                  p1,
                                                                                                                                  p2,
                                                                                                                                  p3,
                                                                                                                                  p4 ->
                AssetDetails.fromMarketData(
                    symbol,
                    p1,
                    p2,
                    p3,
                    p0,
                    p4
                )
            }
        )
        // The built values are pushed into the relay and then discarded. Errors are swallowed, so
        // the Completable completes rather than fails, but otherwise it completes only when
        // combineLatest does.
        return details.doOnNext { detailsSubject.accept(it) }.ignoreElements().onErrorComplete()
    }

    // Point count and aggregation per chart period, keyed by the period's length in hours.
    override fun getHistory(symbol: String, timeFilter: PeriodFilter): Single<History> {
        // Each period's span comes from limit times aggregate. For example, 24 hours gives 96
        // points of 15 minutes (1440 minutes), and 168 hours gives 84 points of 2 hours. 720 hours
        // gives 124 points of 6 hours, which is 744 hours. Any other value falls back to the
        // one-hour setting of 60 one-minute points.
        val historyRequestParams = when (timeFilter.hours) {
            1 -> HistoryParams(
                Unit.MIN,
                60,
                1
            )
            24 -> HistoryParams(
                Unit.MIN,
                96,
                15
            )
            168 -> HistoryParams(
                Unit.HOUR,
                84,
                2
            )
            720 -> HistoryParams(
                Unit.HOUR,
                124,
                6
            )
            // Gives 365 points of one day each.
            8760 -> HistoryParams(
                Unit.DAY,
                365,
                1
            )
            else -> HistoryParams(Unit.MIN, 60, 1)
        }

        // The arguments are passed as unit, aggregate, limit, which differs from HistoryParams'
        // own order of unit, limit, aggregate.
        return apiMarket.getPriceHistory(
            symbol,
            historyRequestParams.unit,
            historyRequestParams.aggregate,
            historyRequestParams.limit
        )
    }

    /**
     * The arguments are positional in the order unit, limit, aggregate, so the second number in
     * each case above is the point count.
     */
    private data class HistoryParams(
        val unit: Unit,
        val limit: Int,
        val aggregate: Int
    )

    /**
     * Takes its arguments in combineLatest's source order (positions first) and reorders them into
     * fromMarketData's order. The casts to List check only that the value is a List, because
     * element types are erased at runtime, and the cast to R is unchecked.
     */
    private class DetailsCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any>(
        private val sign: String
    ) : Function5<T1, T2, T3, T4, T5, R> {
        override fun apply(
            t1: T1,
            t2: T2,
            t3: T3,
            t4: T4,
            t5: T5
        ) = AssetDetails.fromMarketData(
            sign,
            t2 as List<Asset>,
            t3 as MarketAssetDetail,
            t4 as List<MarketTicker>,
            t1 as List<Position>,
            t5 as List<SocketMarketTicker>
        ) as R
    }
}
