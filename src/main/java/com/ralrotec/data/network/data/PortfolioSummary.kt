/*
 * Holds one portfolio's totals and its ACH and instant deposit and withdrawal limits, as Gson
 * builds them from JSON. The companion factory copies a PortfolioSummaryLive socket model field
 * for field into this same type, so both sources give consumers one shape.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.socket.model.PortfolioSummaryLive
import java.math.BigDecimal

/**
 * Some JSON keys differ from the property names: max_ach_deposit_limit fills maxDailyDepositLimit
 * and max_withdrawals_value_24hrs fills maxDailyWithdrawals. Every property is nullable, so a key
 * absent from the JSON leaves null rather than failing.
 */
data class PortfolioSummary(
    @SerializedName("total_positions_value_portfolio_currency") val totalPositionsValuePortfolioCurrency: BigDecimal?,
    @SerializedName("total_deposit_portfolio_currency") val totalDepositPortfolioCurrency: BigDecimal?,
    @SerializedName("total_return_portfolio_currency") val totalReturnPortfolioCurrency: BigDecimal?,
    @SerializedName("total_withdrawal_portfolio_currency") val totalWithdrawalPortfolioCurrency: BigDecimal?,
    @SerializedName("portfolio_currency") val portfolioCurrency: String?,
    @SerializedName("max_ach_deposit_limit") val maxDailyDepositLimit: BigDecimal?,
    @SerializedName("ach_deposit_limit") val achDepositLimit: BigDecimal?,
    @SerializedName("max_instant_deposit_balance") val maxInstantDepositBalance :BigDecimal?,
    @SerializedName("ach_withdrawal_limit") val achWithdrawalLimit: BigDecimal?,
    @SerializedName("max_withdrawals_value_24hrs") val maxDailyWithdrawals:BigDecimal?
): BaseResponse() {

    companion object {
        fun createFromPortfolioSummaryLive(portfolioSummaryLive: PortfolioSummaryLive): PortfolioSummary {
            // Arguments are positional, so their order must match the constructor's. Nine of the
            // ten are BigDecimal?, so swapping two of them would still compile and silently
            // mislabel values.
            return PortfolioSummary(
                portfolioSummaryLive.totalPositionsValuePortfolioCurrency,
                portfolioSummaryLive.totalDepositPortfolioCurrency,
                portfolioSummaryLive.totalReturnPortfolioCurrency,
                portfolioSummaryLive.totalWithdrawalPortfolioCurrency,
                portfolioSummaryLive.portfolioCurrency,
                portfolioSummaryLive.maxDailyDepositLimit,
                portfolioSummaryLive.achDepositLimit,
                portfolioSummaryLive.maxInstantDepositBalance,
                portfolioSummaryLive.achWithdrawalLimit,
                portfolioSummaryLive.maxDailyWithdrawals,
            )
        }
    }
}
