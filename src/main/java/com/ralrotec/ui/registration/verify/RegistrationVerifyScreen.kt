/*
 * Navigation Screen carrying the country code, number, phone id and forcedToStep flag for phone
 * verification.
 */
package com.ralrotec.ui.registration.verify

import com.ralrotec.navigation.Screen

data class RegistrationVerifyScreen(
    val countryCode: String,
    val number: String,
    val phoneId: String,
    val forcedToStep: Boolean,
) : Screen
