/*
 * Derives per-type flags from a nullable OtpStatus.Type, where null gives false for both flags.
 */
@file:JvmName("OtpStatusKt")

package com.ralrotec.data.network.data.otp

val OtpStatus.Type?.codeNeeded: Boolean
    get() = when (this) {
        null -> false
        OtpStatus.Type.SMS -> true
        OtpStatus.Type.AUTHENTICATOR -> true
    }

val OtpStatus.Type?.resendAvailable: Boolean
    get() = when (this) {
        // Only SMS allows resend; null and authenticator return false.
        null -> false
        OtpStatus.Type.SMS -> true
        OtpStatus.Type.AUTHENTICATOR -> false
    }
