package com.ralrotec.ui.closeaccount.checklist

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

/**
 * A full-screen destination that needs no auth and has no title or interstitial; the router opens it by its action.
 */
object CloseAccountChecklistScreen : Screen {
    override val isAuthRequired: Boolean = false
    override val isModal: Boolean = false
    override val iconResId: Int? = R.id.action_closeAccountChecklistFragment
    override val titleResId: Int? = null
    override val interstitial: InterstitialScreen? = null
}
