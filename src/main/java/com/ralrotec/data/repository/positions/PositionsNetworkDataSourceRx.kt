/*
 * Exposes the portfolio positions as list state. The API instance is taken once, at construction,
 * and the lambda captures it for each getPositions call.
 */
package com.ralrotec.data.repository.positions

import app.network.api.PortfolioApi
import com.ralrotec.data.network.data.PortfolioPosition
import javax.inject.Provider
import state.SourceBackedState

class PositionsNetworkDataSourceRx(
    portfolioApiProvider: Provider<PortfolioApi>
) : SourceBackedState<List<PortfolioPosition>>(
    portfolioApiProvider.get().run {
        {
            this.getPositions()
        }
    }
)
