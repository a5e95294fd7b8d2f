/*
 * Holds one portfolio holding, read from JSON through Gson field names or built from a
 * PositionLive update. Every numeric field is a nullable BigDecimal that defaults to null.
 * createFromPositionLive builds a position and then passes it through
 * copyWithApplyingPositionLive, which is also the step that lays later live updates over an
 * existing position. Only symbol, quoteSymbol and name must be present when a position is built.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.socket.model.PositionLive
import java.math.BigDecimal

data class PortfolioPosition(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("quote_symbol")
    val quoteSymbol: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: BigDecimal? = null,
    @SerializedName("available_to_trade")
    val availableToTrade: BigDecimal? = null,
    @SerializedName("available_to_withdraw")
    val availableToWithdraw: BigDecimal? = null,
    @SerializedName("available_to_withdraw_no_fees")
    val availableToWithdrawNoFees: BigDecimal? = null,
    @SerializedName("held_in_orders")
    val heldInOrders: BigDecimal? = null,
    @SerializedName("cost_basis_per_share")
    val costBasisPerShare: BigDecimal? = null,
    @SerializedName("cost_basis_total")
    val costBasisTotal: BigDecimal? = null,
    @SerializedName("price_change_amt_24hr")
    val priceChangeAmt24hr: BigDecimal? = null,
    @SerializedName("price_change_pct_24hr")
    val priceChangePct24hr: BigDecimal? = null,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("unrealized_total_return_amt")
    val unrealizedTotalReturnAmt: BigDecimal? = null,
    @SerializedName("unrealized_total_return_pct")
    val unrealizedTotalReturnPct: BigDecimal? = null,
    @SerializedName("total_monthly_interest_paid")
    val totalMonthlyInterestPaid: BigDecimal? = null,
    @SerializedName("current_month_daily_average_balance")
    val currentMonthDailyAverageBalance: BigDecimal? = null,
    @SerializedName("current_balance")
    val currentBalance: BigDecimal? = null,
    @SerializedName("pending_deposits")
    val pendingDeposits: BigDecimal? = null,
) {
    // Multiplies price by quantity, or returns zero when either is null; for example, price 2.50
    // and quantity 4 give 10.00. Neither live-update path sets price, so a position made by
    // createFromPositionLive has no price and a total of zero.
    fun getTotalValue(): BigDecimal {
        return if (price != null && quantity != null) {
            price.multiply(quantity)
        } else {
            BigDecimal.ZERO
        }
    }

    companion object {
        /**
         * Factory method to create a PortfolioPosition from a PositionLive object.
         *
         * @param positionLive The PositionLive object containing position data.
         * @return A new PortfolioPosition instance.
         */
        fun createFromPositionLive(positionLive: PositionLive): PortfolioPosition {
            // A null live quoteSymbol becomes an empty string here, because the field is non-null.
            // The constructor leaves the availability fields null, and the
            // copyWithApplyingPositionLive call that follows fills them from the same live object.
            return PortfolioPosition(
                symbol = positionLive.symbol,
                quoteSymbol = positionLive.quoteSymbol ?: "",
                name = positionLive.name,
                costBasisPerShare = positionLive.costBasisPerShare,
                costBasisTotal = positionLive.costBasisTotal,
                quantity = positionLive.quantity,
                availableToTrade = null,
                availableToWithdraw = null,
                availableToWithdrawNoFees = null,
                heldInOrders = positionLive.heldInOrders,
                priceChangeAmt24hr = positionLive.priceChangeAmt24hr,
                priceChangePct24hr = positionLive.priceChangePct24hr,
                price = null,
                unrealizedTotalReturnAmt = positionLive.unrealizedTotalReturnAmt,
                unrealizedTotalReturnPct = positionLive.unrealizedTotalReturnPct,
                totalMonthlyInterestPaid = null,
                currentMonthDailyAverageBalance = null,
                currentBalance = positionLive.currentBalance,
                pendingDeposits = null
            ).copyWithApplyingPositionLive(positionLive)
        }
    }

    // Returns a new position and leaves this one unchanged. Each listed field takes the live value
    // even when that value is null, so a missing live figure clears the older one. quoteSymbol is
    // the one exception: it keeps its current value when the live one is null. symbol, name,
    // price, pendingDeposits and the two monthly interest figures are never touched, so they keep
    // whatever this position already held.
    fun copyWithApplyingPositionLive(positionLive: PositionLive): PortfolioPosition {
        return copy(
            quoteSymbol = positionLive.quoteSymbol ?: quoteSymbol,
            costBasisPerShare = positionLive.costBasisPerShare,
            costBasisTotal = positionLive.costBasisTotal,
            quantity = positionLive.quantity,
            availableToTrade = positionLive.availableToTrade,
            availableToWithdraw = positionLive.availableToWithdraw,
            availableToWithdrawNoFees = positionLive.availableToWithdrawNoFees,
            heldInOrders = positionLive.heldInOrders,
            priceChangeAmt24hr = positionLive.priceChangeAmt24hr,
            priceChangePct24hr = positionLive.priceChangePct24hr,
            unrealizedTotalReturnAmt = positionLive.unrealizedTotalReturnAmt,
            unrealizedTotalReturnPct = positionLive.unrealizedTotalReturnPct,
            currentBalance = positionLive.currentBalance
        )
    }
}
