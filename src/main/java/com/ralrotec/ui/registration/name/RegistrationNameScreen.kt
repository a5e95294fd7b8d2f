/*
 * This is the navigation key for the name step; the fragment reads forcedToStep from it.
 */
package com.ralrotec.ui.registration.name

import com.ralrotec.navigation.Screen

data class RegistrationNameScreen(val forcedToStep: Boolean) : Screen
