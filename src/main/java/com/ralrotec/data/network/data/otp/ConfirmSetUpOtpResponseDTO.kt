/*
 * Raw Gson response whose recovery codes stay null when missing from the JSON.
 */
package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as c_2

data class ConfirmSetUpOtpResponseDTO(
    @c_2("recovery_codes") val recoveryCodes: List<String>?
)
