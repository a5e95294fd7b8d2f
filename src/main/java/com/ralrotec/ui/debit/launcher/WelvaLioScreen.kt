package com.ralrotec.ui.debit.launcher

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

object WelvaLioScreen : Screen {
    override val iconResId: Int? get() = R.id.action_bottom_nav_welvaLioFragment
    /**
     * Unlike the card screen it has a title; it needs no sign-in and is not modal.
     */
    override val titleResId: Int? get() = R.id.welvaLioFragment
    override val isAuthRequired: Boolean get() = false
    override val isModal: Boolean get() = false
    override val interstitial: InterstitialScreen? get() = null
}
