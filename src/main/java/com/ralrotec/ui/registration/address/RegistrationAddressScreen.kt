/*
 * Address-step destinations. Submit may disable going back. Resubmit carries a nullable message.
 * Both record whether the user was forced to this step.
 */
package com.ralrotec.ui.registration.address

import com.ralrotec.navigation.Screen

sealed class RegistrationAddressScreen : Screen{
    data class Submit (
        val forcedToStep: Boolean,
        val canGoBack: Boolean = true,
    ) : RegistrationAddressScreen()

    data class Resubmit (
        val message: String?,
        val forcedToStep: Boolean,
    ) : RegistrationAddressScreen()
}
