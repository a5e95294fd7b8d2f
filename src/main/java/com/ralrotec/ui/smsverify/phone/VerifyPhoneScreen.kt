package com.ralrotec.ui.smsverify.phone

import com.ralrotec.navigation.Screen

/**
 * Arguments for VerifyPhoneFragment. backButtonEnabled becomes the fragment's backEnabled.
 */
data class VerifyPhoneScreen(
    val forcedToStep: Boolean,
    val backButtonEnabled: Boolean = true
) : Screen
