package com.ralrotec.ui.registration.phone

import com.ralrotec.navigation.Screen

/**
 * forcedToStep is passed to the router when the user goes back.
 */
data class RegistrationPhoneScreen(val forcedToStep: Boolean) : Screen {
    /** The flag under the name app/registration/phone/PhoneResponseConsumer calls. */
    fun isForcedToStep() = forcedToStep
}
