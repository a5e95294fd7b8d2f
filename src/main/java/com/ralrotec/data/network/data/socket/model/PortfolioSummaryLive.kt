package com.ralrotec.data.network.data.socket.model

import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage
import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

/**
 * Portfolio Value Messages
 * */
data class PortfolioSummaryLive(
    @field:JsonKey("msg_type")
    val msgType: ResponseMessageType,
    @field:JsonKey("total_positions_value_portfolio_currency")
    val totalPositionsValuePortfolioCurrency: BigDecimal?,
    @field:JsonKey("total_deposit_portfolio_currency")
    val totalDepositPortfolioCurrency: BigDecimal?,
    @field:JsonKey("total_return_portfolio_currency")
    val totalReturnPortfolioCurrency: BigDecimal?,
    @field:JsonKey("total_withdrawal_portfolio_currency")
    val totalWithdrawalPortfolioCurrency: BigDecimal?,
    @field:JsonKey("portfolio_currency")
    val portfolioCurrency: String?,
    @field:JsonKey("max_ach_deposit_limit")
    val maxDailyDepositLimit: BigDecimal?,
    @field:JsonKey("ach_deposit_limit")
    val achDepositLimit: BigDecimal?,
    @field:JsonKey("max_instant_deposit_balance")
    val maxInstantDepositBalance: BigDecimal?,
    @field:JsonKey("ach_withdrawal_limit")
    val achWithdrawalLimit: BigDecimal?,
    @field:JsonKey("max_withdrawals_value_24hrs")
    val maxDailyWithdrawals: BigDecimal?
) : SocketMessage
