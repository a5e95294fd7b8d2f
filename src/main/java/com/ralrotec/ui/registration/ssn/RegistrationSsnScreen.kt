/*
 * Navigation Screen whose forcedToStep flag the SSN fragment passes to handleBack.
 */
package com.ralrotec.ui.registration.ssn

import com.ralrotec.navigation.Screen

data class RegistrationSsnScreen(val forcedToStep: Boolean) : Screen
