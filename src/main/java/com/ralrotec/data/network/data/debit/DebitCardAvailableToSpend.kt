/*
 * Response that wraps the available_to_spend amount, which Gson parses as a BigDecimal.
 */
package com.ralrotec.data.network.data.debit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class DebitCardAvailableToSpend(@SerializedName("available_to_spend") val availableToSpend: BigDecimal)
