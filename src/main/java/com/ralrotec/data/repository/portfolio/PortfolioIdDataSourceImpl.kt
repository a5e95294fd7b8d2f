/*
 * Returns the id of the primary portfolio, fetching the portfolio list through an API instance
 * taken from the provider on every call.
 */
package com.ralrotec.data.repository.portfolio

import app.network.api.PortfolioApi
import javax.inject.Provider
import state.ReadableState

class PortfolioIdDataSourceImpl(
    private val portfolioApiProvider: Provider<PortfolioApi>
) : ReadableState<String> {

    override suspend fun awaitValue(): String? {
        val api = portfolioApiProvider.get()

        val r = api.getPortfolios(null)

        // Returns null when no portfolio is primary; if several are primary, the first one wins.
        return r.data.firstOrNull { it.isPrimary }?.id
    }
}
