/*
 * Request body for a crypto withdrawal; the public constructor wraps one address in a list and
 * turns the quantity into a string.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class WithdrawCryptoCurrencyRequest private constructor (
        @SerializedName("external_address") val externalAddress: List<String>,
        @SerializedName("quantity") val quantity: String,
        @SerializedName("otp_code") val otpCode: String
) {
    /**
     * The quantity keeps its own scale, so 0.10 is sent as "0.10", unlike the fixed two decimals
     * used for cash.
     */
    constructor(externalAddress: String, quantity: BigDecimal , otpCode: String): this(listOf(externalAddress), quantity.toString(), otpCode)
}
