/*
 * Immutable holder of the USD account figures the presenter builds from one portfolio emission. It
 * is Serializable, so it can be written with Java serialization.
 */
package com.ralrotec.ui.portfolio.usd_account.model

import java.io.Serializable
import java.math.BigDecimal

data class UsdAccountModel(
        val totalBalance: BigDecimal,
        val availableToTrade: BigDecimal,
        val instantDepositLimit: BigDecimal,
        val pendingDeposits: BigDecimal,
        val depositLimit: BigDecimal,
        val availableToWithdraw: BigDecimal,
        val withdrawalLimit: BigDecimal,
        val pendingInOrders: BigDecimal
) : Serializable
