/*
 * Singleton Screen whose iconResId getter returns the R.id.action_debitCardHomeFragment
 * identifier.
 */
package com.ralrotec.ui.debit.home

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object DebitCardHomeScreen : Screen {
    override val iconResId: Int? get() = R.id.action_debitCardHomeFragment
}
