/*
 * Describes the where-is-my-card destination to navigation: an action id as its icon id, no title,
 * no auth, not modal, no interstitial.
 */
package com.ralrotec.ui.debit.home.whereismycard

import com.ralrotec.R
import com.ralrotec.navigation.InterstitialScreen
import com.ralrotec.navigation.Screen

object WhereIsMyCardScreen : Screen {
    override val iconResId: Int? get() = R.id.action_whereIsMyCardFragment
    override val titleResId: Int? get() = null
    override val isAuthRequired: Boolean get() = false
    override val isModal: Boolean get() = false
    override val interstitial: InterstitialScreen? get() = null
}
