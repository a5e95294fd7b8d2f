/*
 * Maps the raw response to the sealed result: any non-null list, even an empty one, gives
 * Authenticator, and null gives Sms.
 */
@file:JvmName("ConfirmSetUpOtpResponseKt")

package com.ralrotec.data.network.data.otp

fun ConfirmSetUpOtpResponseDTO.toEntity(): ConfirmSetUpOtpResponse =
    if (recoveryCodes != null) ConfirmSetUpOtpResponse.Authenticator(recoveryCodes)
    else ConfirmSetUpOtpResponse.Sms
