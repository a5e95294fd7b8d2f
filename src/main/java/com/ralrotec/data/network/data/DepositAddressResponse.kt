/*
 * Wraps the deposit address object found under the JSON data key.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class DepositAddressResponse(
    @c_2("data")
    val data: CurrencyDepositAddress
)
