/*
 * Loads the first debit card of the user's portfolio by refreshing the portfolio id, then calling
 * the card API with it. Failures come back as Result2 errors, and a portfolio-id failure is also
 * reported to the app monitor.
 */
package com.ralrotec.data.repository.debit

import app.analytics.ErrorEvent2
import app.auth.Result2
import debitcard.DebitCardInfoFetcher
import app.data.portfoliosummary.PortfolioSummaryRepository
import app.monitor.AppMonitor
import app.network.api.DebitCardApi
import com.ralrotec.data.network.data.debit.DebitCardInfo
import com.ralrotec.utils.wrapResult

internal class DebitCardInfoRepositoryImpl(
    private val portfolioIdSource: PortfolioSummaryRepository,
    private val apiService: DebitCardApi,
    private val errorReporter: AppMonitor
) : DebitCardInfoFetcher {
    override suspend fun fetchDebitCardInfo(): Result2<DebitCardInfo> {
        return when (val portfolioIdResult = portfolioIdSource.refresh(false)) {
            is Result2.Success -> {
                // first() on an empty card list throws as well, inside the same wrapResult block.
                wrapResult {
                    // A failed card request ends in a cast failure, which wrapResult turns into an error result
                    (apiService.getDebitCards(portfolioIdResult.data) as Result2.Success<List<DebitCardInfo>>)
                        .data.first()
                }
            }
            is Result2.Error -> {
                val exception = portfolioIdResult.exception
                errorReporter.onError(
                    ErrorEvent2.DebitError.DebitCardInfoFetchFailure("Failed to fetch PortfolioId"), exception
                )
                // The unchecked cast reuses the same error object, so callers receive the
                // portfolio exception unchanged.
                portfolioIdResult as Result2<DebitCardInfo>
            }
        }
    }
}
