/*
 * Argument-free navigation target for the email-based password reset screen.
 */
package com.ralrotec.ui.resetpw.fragment.main

import com.ralrotec.navigation.Screen

internal object ResetPasswordScreen : Screen
