package com.ralrotec.data.repository.positions

import app.network.api.PortfolioApi
import com.ralrotec.data.network.data.PortfolioPosition
import h00.a_2
import state.SourceBackedState

/**
 * The api is taken once at construction, and every load reuses that instance for getPositions.
 */
class PositionsNetworkDataSourceRx(
    portfolioApiProvider: a_2<PortfolioApi>
) : SourceBackedState<List<PortfolioPosition>>(
    portfolioApiProvider.get().run {
        {
            this.getPositions()
        }
    }
)
