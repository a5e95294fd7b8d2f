/*
 * Declares the manage debit card screen and its navigation action id.
 */
package com.ralrotec.ui.debit.manage

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object ManageDebitCardScreen : Screen {
    override val iconResId: Int? = R.id.action_manageDebitCardFragment
}
