package com.ralrotec.data.network.data.otp

import si.c_2

/**
 * toEntity maps a null recoveryCodes to Sms.
 */
data class ConfirmSetUpOtpResponseDTO(
    @c_2("recovery_codes") val recoveryCodes: List<String>?
)
