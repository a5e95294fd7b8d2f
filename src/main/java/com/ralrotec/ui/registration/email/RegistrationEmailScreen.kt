/*
 * Sealed set of states for the email registration screen; the fragment's skip button acts only on
 * Check.
 */
package com.ralrotec.ui.registration.email

import com.ralrotec.navigation.Screen

sealed class RegistrationEmailScreen : Screen {

    data class Check(val forcedToStep: Boolean) : RegistrationEmailScreen()
    class EmailWasVerifiedProcessNotComplete : RegistrationEmailScreen()
    data class Event(val nextScreen: Screen) : RegistrationEmailScreen()
}
