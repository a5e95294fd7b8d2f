/*
 * Holds the data the setup fragment reads from its "screen" argument and passes unchanged to the
 * verification-code confirm screen.
 */
package com.ralrotec.ui.security.authenticator.setup

import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.navigation.Screen

data class SetUpAuthenticatorScreen(
    val recoveryCodes: List<String>,
    val otpAuthUrl: String,
    val otpAuthSecret: String,
    val operationId: String,
    val firstSeUp: Boolean,
    val currentType: OtpStatus.Type?,
    val forcedSetUp: Boolean
) : Screen
