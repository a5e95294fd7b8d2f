/*
 * Names the navigation action that leads to the address confirmation step.
 */
package com.ralrotec.ui.debit.registration.confirm

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object DebitRegistrationConfirmAddressScreen : Screen {
    override val iconResId = R.id.action_debitRegistrationConfirmAddressFragment
}
