/*
 * Navigation Screen holding a token and email; data-class equality compares both.
 */
package com.ralrotec.ui.confirm.identity

import com.ralrotec.navigation.Screen

data class ConfirmIdentityScreen(val token: String, val email: String) : Screen
