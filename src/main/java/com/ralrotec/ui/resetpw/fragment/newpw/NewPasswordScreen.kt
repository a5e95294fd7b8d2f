/*
 * Screen carrying the email, token and id from which the new-password presenter is built.
 */
package com.ralrotec.ui.resetpw.fragment.newpw

import com.ralrotec.navigation.Screen

internal data class NewPasswordScreen(val email: String, val token: String, val id: String) : Screen
