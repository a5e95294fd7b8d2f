/*
 * Declares the WelneVex navigation entry, marked as modal and requiring authentication, with no
 * interstitial screen.
 */
package com.ralrotec.ui.interest

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

object WelneVexScreen : Screen {
    override val titleResId = R.id.welneVexFragment
    override val iconResId = R.id.action_welneVexFragment
    override val interstitial: InterstitialScreen? = null
    override val isModal = true
    override val isAuthRequired = true
}
