/*
 * Sealed navigation destinations for the verification-code flow, each subclass carrying the
 * arguments its variant needs. The base constructor's first flag is true for every subclass here
 * except Login. Only ChangeEmail fills the two analytics slots, with string resource ids; the
 * others leave them null.
 */
package com.ralrotec.ui.security.code

import com.ralrotec.R
import com.ralrotec.data.network.data.Phone
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.navigation.Screen

/**
 * The analytics values are typed Int because ChangeEmail passes R.string ids; null means no
 * analytics text for that destination.
 */
sealed class VerificationCodeScreen(
    val handleKeyboardHeight: Boolean,
    val analyticsPageName: Int? = null,
    val analyticsContinueAction: Int? = null
) : Screen {

    data class Confirm(
        val type: OtpStatus.Type,
        val recoveryCodes: List<String>?,
        val otpSecretKey: String?,
        val otpAuthUrl: String?,
        val operationId: String,
        val firstSetUp: Boolean,
        val forcedSetUp: Boolean,
        val currentType: OtpStatus.Type?
    ) : VerificationCodeScreen(true) {
        /** The flags under the names the Java view model and dispatchers call. */
        fun isFirstSetUp() = firstSetUp
        fun isForcedSetUp() = forcedSetUp
    }

    data class Verify(
        val type: OtpStatus.Type,
        val fromType: OtpStatus.Type,
        val backAvailable: Boolean
    ) : VerificationCodeScreen(true)

    /**
     * Login passes false, so it is the one variant here without keyboard-height handling.
     */
    data class Login(
        val validEmail: String,
        val validPassword: String
    ) : VerificationCodeScreen(false)

    data class ChangeEmail(
        val otpType: OtpStatus.Type,
        val userPhoneNumber: Phone,
        val updatedEmailAddress: String,
        val password: String,
        val fromSettings: Boolean
    ) : VerificationCodeScreen(
        true,
        R.string.two_factor_verify_change_email,
        R.string.two_factor_verify_change_email_submitted
    )
}
