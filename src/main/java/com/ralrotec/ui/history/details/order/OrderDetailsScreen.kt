/*
 * Arguments for the order-details page, read by the fragment from its "screen" argument.
 */
package com.ralrotec.ui.history.details.order

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class OrderDetailsScreen(
    val orderId: String,
    val fromRelatedTransfer: Boolean,
) : Screen {
    override val iconResId: Int?
        get() = R.id.action_orderDetailsFragment
}
