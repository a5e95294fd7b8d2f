package com.ralrotec.ui.funds.transfer

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

/**
 * Represents the route to the transfer assets screen.
 */
object TransferAssetsScreen : Screen {

    /**
     * Shared route object that needs no sign-in, is not modal, and has no title or interstitial.
     */
    override fun isAuthRequired(): Boolean = false

    override fun isModal(): Boolean = false

    override fun getTitleResId(): Int? = null

    override fun getIconResId(): Int? = R.id.action_transferAssetsFragment

    override fun getInterstitial(): InterstitialScreen? = null

}
