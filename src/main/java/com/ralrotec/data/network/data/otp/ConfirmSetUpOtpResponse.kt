/*
 * The closed set of confirm results, each reporting its OTP type; only the authenticator case
 * carries recovery codes.
 */
package com.ralrotec.data.network.data.otp

sealed class ConfirmSetUpOtpResponse {
    abstract val type: OtpStatus.Type

    object Sms : ConfirmSetUpOtpResponse() {
        override val type: OtpStatus.Type
            get() = OtpStatus.Type.SMS
    }

    data class Authenticator(val recoveryCodes: List<String>) : ConfirmSetUpOtpResponse() {
        override val type: OtpStatus.Type
            get() = OtpStatus.Type.AUTHENTICATOR
    }

}
