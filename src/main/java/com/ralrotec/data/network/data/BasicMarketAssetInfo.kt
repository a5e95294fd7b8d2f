/*
 * Read-only contract for a market asset's identity, trading scale, and deposit and withdrawal
 * limits and switches, with amounts as BigDecimal.
 */
package com.ralrotec.data.network.data

import java.math.BigDecimal

interface BasicMarketAssetInfo {
    val symbol: String
    val name: String
    val tradingScale: Int
    val withdrawalFee: BigDecimal
    val withdrawalMinimum: BigDecimal
    val withdrawEnabled: Boolean
    val depositEnabled: Boolean
}
