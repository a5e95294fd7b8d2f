/*
 * Describes a completed order's direction, asset sign and type as a Screen, which the dialog
 * fragment reads from its "screen" argument.
 */
package com.ralrotec.ui.currency.complete

import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.model.OrderDirection

data class OrderCompletedScreen(
        val direction: OrderDirection,
        val assetSign: String,
        val type: OrderInfo.Type
) : Screen
