/*
 * Navigation screen for the pre-registered page. Its flag selects the static header image instead
 * of the animation.
 */
package com.ralrotec.ui.debit.preregistration.registered

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class DebitPreRegisteredForCardScreen(
    val cameFromRegistrationFlow: Boolean = false
) : Screen {
    override val iconResId: Int? get() = R.id.action_registeredForCardFragment
}
