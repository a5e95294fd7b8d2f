/*
 * Immutable navigation screen carrying country code, number, phone id and a forced-step flag.
 */
package com.ralrotec.ui.smsverify.verify

import com.ralrotec.navigation.Screen

data class SmsVerifyScreen(
    val countryCode: String,
    val number: String,
    val phoneId: String,
    val forcedToStep: Boolean
) : Screen
