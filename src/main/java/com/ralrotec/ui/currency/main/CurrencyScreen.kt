/*
 * Describes the order screen to open: its direction, asset, optional default total and limit
 * price, and context. By default it is a market order in the default context. The fragment reads
 * it from its "screen" argument. It is always modal and always requires authentication.
 */
package com.ralrotec.ui.currency.main

import com.ralrotec.R
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.model.OrderDirection
import java.math.BigDecimal

data class CurrencyScreen(
    val direction: OrderDirection,
    val type: OrderInfo.Type? = OrderInfo.Type.MARKET,
    val name: String,
    val assetSign: String,
    val defaultTotalValue: BigDecimal? = null,
    val defaultLimitPrice: BigDecimal? = null,
    val currencyContext: CurrencyContext = CurrencyContext.DEFAULT,
) : Screen {
    override val titleResId: Int?
        get() = R.id.currencyFragment

    override val iconResId: Int?
        get() = R.id.action_to_currencyFragment

    override val isModal: Boolean
        get() = true

    override val isAuthRequired: Boolean
        get() = true
}
