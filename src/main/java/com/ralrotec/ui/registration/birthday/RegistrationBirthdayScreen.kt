/*
 * Navigation screen for the birthday step; forcedToStep feeds back handling.
 */
package com.ralrotec.ui.registration.birthday

import com.ralrotec.navigation.Screen

data class RegistrationBirthdayScreen(val forcedToStep: Boolean) : Screen
