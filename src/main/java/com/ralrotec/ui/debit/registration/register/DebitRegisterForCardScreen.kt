/*
 * Screen value the fragment reads from its "screen" argument; iconResId returns a navigation
 * action id.
 */
package com.ralrotec.ui.debit.registration.register

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class DebitRegisterForCardScreen(val isPreRegistration: Boolean) : Screen {
	override val iconResId: Int?
		get() = R.id.action_registerForCardFragment
}
