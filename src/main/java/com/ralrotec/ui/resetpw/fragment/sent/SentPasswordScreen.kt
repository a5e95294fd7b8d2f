/*
 * Navigation target for SentPasswordFragment, where openAuthNext chooses opening the splash screen
 * over going back.
 */
package com.ralrotec.ui.resetpw.fragment.sent

import com.ralrotec.navigation.Screen

data class SentPasswordScreen(
    val openAuthNext: Boolean,
) : Screen
