/*
 * Keeps the user's portfolio positions, which the base repository caches and merges with live
 * socket updates, and turns balance changes into per-symbol balance flows and position events.
 * When the base class reports new data, onDataWasUpdated compares old and latest balances and
 * pushes the results to the flows created by observeAveragePrice and to the shared position event
 * flow. On session start it resubscribes when authorized and re-syncs every observed symbol
 * against fetchQuantity. Fetches go through refresh, which returns an empty list for unauthorized
 * users.
 */
package com.ralrotec.data.repository.positions

import app.network.api.PortfolioApi
import auth.AuthRepository
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.PortfolioPosition
import com.ralrotec.data.network.data.Quantity
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.data.network.data.socket.model.PositionLive
import com.ralrotec.data.repository.CachingSocketRepositoryImpl
import app.ui.support.CrashLogger
import state.MutableState
import state.ReadableState
import state.StateProvider
import state.ValueMerger
import di.Provider2
import errors.toResultError
import flows.asUpdates
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import portfolio.ResultMapper
import app.portfolio2.PortfolioRepository
import app.portfolio2.PositionEvent
import app.auth.Result2
import retrofit2.HttpException
import app.data.portfoliosummary.PortfolioSummaryRepository
import timber.log.Timber
import app.ui.AppUtils.Companion.minusBy
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

class PositionsRepositoryImpl(
        dataSource: ReadableState<List<PortfolioPosition>>,
        live: MutableState<List<PortfolioPosition>?>,
        socketSource: StateProvider<PositionLive>,
        merger: ValueMerger<List<PortfolioPosition>, PositionLive>,
        userRepository: UserRepository,
        authRepository: AuthRepository,
        private val assetCache: PortfolioSummaryRepository,
        private val apiPortfolioProvider: Provider2<PortfolioApi>,
        private val preferencesManager: PreferencesManager,
        private val crashReporter: CrashLogger,
        private val coroutineScope: CoroutineScope
) : CachingSocketRepositoryImpl<List<PortfolioPosition>, PositionLive>
(
        dataSource,
        live,
        socketSource,
        merger,
        userRepository,
        authRepository,
        preferencesManager,
        coroutineScope
), PortfolioRepository {
    override fun getPortfolio(): List<PortfolioPosition> {
        // Reads only the cache and never triggers a refresh, so there is an empty list until valid
        // data has been loaded.
        return getDataIfCachedAndValid().orEmpty()
    }

    /**
     * With no replay, events emitted while nobody collects are lost, and emit suspends until
     * current collectors take the value.
     */
    private val positionUpdates = MutableSharedFlow<PositionEvent>()

    override fun observePositions(): Flow<PositionEvent> {
        return positionUpdates
    }

    override fun onSessionStart() {
        // The user socket's subscription that the session's end gave back is taken again first.
        super.onSessionStart()
        if (preferencesManager.isUserAuthorized() && isSubscribed) {
            onSubscribe(true)
        }
        // Re-sync every observed asset balance with the quantity reported by the server
        coroutineScope.launch {
            // Only symbols someone has observed are checked, and failed quantity fetches are
            // skipped without notice.
            assetBalanceFlows.keys.forEach { symbol ->
                val quantityResult = fetchQuantity(symbol)
                val position = cacheDataSource.awaitValue()?.firstOrNull { it.symbol == symbol }
                if (quantityResult is Result2.Success) {
                    // A symbol with no cached position counts as zero, so a server quantity of 5
                    // emits 5, while an equal quantity emits nothing.
                    if (quantityResult.data.available != (position?.currentBalance ?: BigDecimal.ZERO)) {
                        emitAssetBalance(quantityResult.data.available, symbol)
                    }
                }
            }
        }
    }

    override suspend fun refresh(
            skipLoadingState: Boolean
    ): Result2<List<PortfolioPosition>> {
        return if (preferencesManager.isUserAuthorized()) {
            super.refresh(skipLoadingState)
        } else {
            // Unauthorized users get an empty success without reaching the base refresh.
            Result2.Success(mutableListOf())
        }
    }

    override suspend fun onDataWasUpdated(
            dataOld: List<PortfolioPosition>?,
            dataLatest: List<PortfolioPosition>
    ) {
        Timber.d("onDataWasUpdated()")
        try {
            // With no earlier data, as on the first load, nothing is emitted.
            val positionsOld = dataOld?.toList() ?: return
            // Positions whose balance differs between the old and the latest data, in either direction
            val updatedPositions = dataLatest.minusBy(positionsOld) {
                it.currentBalance
            } + positionsOld.minusBy(dataLatest) { it.currentBalance }
            // A symbol can appear in both halves of the union, and distinctBy keeps its first
            // entry so each symbol is handled once.
            val filteredList = updatedPositions.distinctBy { it.symbol }
            filteredList.forEach {
                // The balance is always taken from the latest data. If the symbol is missing
                // there, the position is treated as closed and observers get null.
                val new = dataLatest.firstOrNull { newPosition ->
                    newPosition.symbol == it.symbol
                }
                if (new != null) {
                    Timber.d("User updated position, emitting update ${new.symbol} ${new.currentBalance}")
                    emitAssetBalance(new.currentBalance, it.symbol)
                    positionUpdates.emit(PositionEvent.PositionUpdated(new.currentBalance, it.symbol))
                } else {
                    Timber.d("User closed position, emitting update")
                    emitAssetBalance(null, it.symbol)
                    positionUpdates.emit(PositionEvent.PositionClosed(it.symbol))
                }
            }
        } catch (e: Exception) {
            // The exception is recorded and logged but not rethrown, so the caller of this hook
            // never sees it.
            crashReporter.recordException(e)
            Timber.e(e, "Unable to fetch positions and update cache")
        }
    }

    /**
     * Entries are created by observeAveragePrice, keyed by symbol, and never removed in this
     * class.
     */
    private val assetBalanceFlows = ConcurrentHashMap<String, MutableSharedFlow<BigDecimal?>>()

    /**
     * The lock makes the check-then-create step atomic, so concurrent observers of one asset share
     * the same flow.
     */
    @Synchronized
    override fun observeAveragePrice(assetName: String): Flow<BigDecimal?> {
        if (assetBalanceFlows[assetName] == null) {
            assetBalanceFlows[assetName] = MutableSharedFlow()
        }
        return (assetBalanceFlows[assetName] ?: flow { }).asUpdates()
    }

    private suspend fun emitAssetBalance(balance: BigDecimal?, asset: String) {
        // Does nothing for assets that nobody has observed.
        assetBalanceFlows[asset]?.emit(balance)
    }

    override suspend fun fetchPosition(symbol: String): Result2<PortfolioPosition?> {
        Timber.d("getPosition()")
        Timber.d("getPositions()")
        // Refreshes before each lookup, and a refresh error is returned unchanged.
        val result = when (val socket = refresh(false)) {
            is Result2.Success -> socket.data
            is Result2.Error -> return socket as Result2<PortfolioPosition?>
        }
        val position = result.firstOrNull {
            it.symbol == symbol
        }?.copy()
        return Result2.Success(position)
    }

    override fun watchPortfolio(): Single<List<PortfolioPosition>> {
        // The refresh runs in a coroutine only when the Single is subscribed, and its Result2 goes
        // through ResultMapper.unwrapResult.
        val positions = rxSingle {
            Timber.d("getPositions()")
            refresh(false)
        }
        return SingleMap(positions, ResultMapper.unwrapResult) as Single<List<PortfolioPosition>>
    }

    override suspend fun fetchQuantity(symbol: String): Result2<Quantity> {
        // The summary repository's refresh supplies the portfolio id for the API call, and its
        // error is passed back as is.
        val portfolioId = when (val summary = assetCache.refresh(false)) {
            is Result2.Success -> summary.data
            is Result2.Error -> return summary as Result2<Quantity>
        }
        return try {
            val result = apiPortfolioProvider.get()
                    .getPortfolioAssetQuantity(portfolioId, symbol)
                    .data.firstOrNull() ?: Quantity(symbol ?: "")
            Result2.Success(result)
        } catch (e: Exception) {
            if (e is HttpException) {
                // The stored portfolio is no longer accessible
                if (e.code() == 403 || e.code() == 404) {
                    assetCache.refresh()
                }
            }
            Result2.Error(e.toResultError()) as Result2<Quantity>
        }
    }
}
