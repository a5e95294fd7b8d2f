/*
 * Exposes the portfolio summary as state. The API is taken from the provider once, at
 * construction, and the lambda reuses it for every getPortfolioSummary call.
 */
package com.ralrotec.data.repository.portfolio

import app.network.api.PortfolioApi
import com.ralrotec.data.network.data.PortfolioSummary
import javax.inject.Provider
import state.SourceBackedState

class PortfolioSummaryDataSourceRx(
    portfolioApiProvider: Provider<PortfolioApi>
) : SourceBackedState<PortfolioSummary>(
    portfolioApiProvider.get().run {
        {
            getPortfolioSummary()
        }
    }
)
