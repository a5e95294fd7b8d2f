/*
 * Carries the recovery codes, secret key and forced-setup flag into the success fragment.
 */
package com.ralrotec.ui.security.authenticator.codes

import com.ralrotec.navigation.Screen

class AuthenticatorSetUpSuccessScreen(
    val recoveryCodes: List<String>,
    val otpSecretKey: String,
    val forcedSetUp: Boolean,
) : Screen
