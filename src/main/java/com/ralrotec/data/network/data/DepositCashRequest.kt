/*
 * Sends a deposit amount as a string fixed to two decimals.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

import java.math.BigDecimal

data class DepositCashRequest private constructor(
    @c_2("amount")
    val amount: String
) {
    /**
     * An amount of 5 becomes "5.00", but 1.234 would need rounding, so setScale throws
     * ArithmeticException.
     */
    constructor(amount: BigDecimal) : this(amount.setScale(2).toString())
}
