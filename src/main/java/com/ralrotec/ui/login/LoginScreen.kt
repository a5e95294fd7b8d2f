/*
 * Navigation screen for the login form; its forcedLogin flag reaches handleBack on back.
 */
package com.ralrotec.ui.login

import com.ralrotec.navigation.Screen

data class LoginScreen(val forcedLogin: Boolean) : Screen
