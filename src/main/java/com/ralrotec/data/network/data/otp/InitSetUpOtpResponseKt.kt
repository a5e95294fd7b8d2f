/*
 * Converts the setup DTO into its domain case.
 */
@file:JvmName("InitSetUpOtpResponseKt")

package com.ralrotec.data.network.data.otp

fun InitSetUpOtpResponseDTO.toEntity(): InitSetUpOtpResponse {
    // Needs both fields non-null, which also smart-casts them; a URL with null codes still falls
    // back to Sms.
    return if (otpAuthUrl != null && recoveryCodes != null) {
        InitSetUpOtpResponse.Authenticator(
            operationId = pendingRegistrationId,
            otpAuthUrl = otpAuthUrl,
            recoveryCodes = recoveryCodes
        )
    } else {
        InitSetUpOtpResponse.Sms(operationId = pendingRegistrationId)
    }
}
