/*
 * Identifies the completed screen to navigation by its fragment action id.
 */
package com.ralrotec.ui.debit.registration.completed

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object DebitRegistrationCompletedScreen : Screen {
    override val iconResId = R.id.action_debitRegistrationCompletedFragment
}
