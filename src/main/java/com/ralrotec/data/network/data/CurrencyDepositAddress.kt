/*
 * Pairs a wallet address with its asset symbol for deposits.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class CurrencyDepositAddress(
    @c_2("wallet_address")
    val walletAddress: String,
    @c_2("asset_symbol")
    val assetSymbol: String
)
