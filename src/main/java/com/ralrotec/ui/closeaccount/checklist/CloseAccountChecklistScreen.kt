package com.ralrotec.ui.closeaccount.checklist

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

/**
 * A full-screen destination that needs no auth and has no icon or interstitial.
 */
object CloseAccountChecklistScreen : Screen {
    override val isAuthRequired: Boolean = false
    override val isModal: Boolean = false
    override val iconResId: Int? = null
    override val titleResId: Int? = R.id.action_closeAccountChecklistFragment
    override val interstitial: InterstitialScreen? = null
}
