/*
 * Request body for a cash withdrawal, serialized by Gson, with the amount sent as a fixed
 * two-decimal string.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class WithdrawCashRequest private constructor (
        @SerializedName("amount") val amount: String,
        @SerializedName("otp_code") val otpCode: String
) {
    /**
     * setScale(2) has no rounding mode, so 5 becomes "5.00" but 1.234 throws ArithmeticException.
     */
    constructor(amount: BigDecimal, otpCode: String): this(amount.setScale(2).toString(), otpCode)
}
