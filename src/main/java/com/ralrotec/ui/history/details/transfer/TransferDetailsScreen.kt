/*
 * Navigation screen value holding a transfer id and a boolean flag, and reporting
 * R.id.action_transferDetailsFragment as its iconResId.
 */
package com.ralrotec.ui.history.details.transfer

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class TransferDetailsScreen(
    val transferId: String,
    val fromRelatedOrder: Boolean
) : Screen {

    override val iconResId: Int?
        get() = R.id.action_transferDetailsFragment

}
