package com.ralrotec.ui.smsverify.phone

import com.ralrotec.navigation.Screen

/**
 * Arguments for VerifyPhoneFragment. backButtonEnabled becomes the fragment's backEnabled.
 */
data class VerifyPhoneScreen(
    val forcedToStep: Boolean,
    val backButtonEnabled: Boolean = true
) : Screen {
    /** The form the Java callers use: defaults bit 2 set takes the default back button (enabled). */
    constructor(forcedToStep: Boolean, backButtonEnabled: Boolean, defaultsMask: Int) :
        this(forcedToStep, if (defaultsMask and 2 != 0) true else backButtonEnabled)
}
