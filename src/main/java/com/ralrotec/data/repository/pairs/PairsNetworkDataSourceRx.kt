/*
 * Backs market-pair state with getMarketPairs of a MarketApi taken once from the provider at
 * construction.
 */
package com.ralrotec.data.repository.pairs

import app.network.api.MarketApi
import com.ralrotec.data.network.data.MarketPair
import javax.inject.Provider
import state.SourceBackedState

internal class PairsNetworkDataSourceRx(
    apiMarket: Provider<MarketApi>
) : SourceBackedState<List<MarketPair>>(
    apiMarket.get()::getMarketPairs,
)
