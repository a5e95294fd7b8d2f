/*
 * Describes the transfer assets route as a Screen that needs no auth, is not modal, has no title
 * or interstitial, and uses R.id.action_transferAssetsFragment as its icon id.
 */
package com.ralrotec.ui.funds.transfer

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

/**
 * Represents the route to the transfer assets screen.
 */
object TransferAssetsScreen : Screen {

    override val isAuthRequired: Boolean get() = false

    override val isModal: Boolean get() = false

    override val titleResId: Int? get() = null

    override val iconResId: Int? get() = R.id.action_transferAssetsFragment

    override val interstitial: InterstitialScreen? get() = null

}
