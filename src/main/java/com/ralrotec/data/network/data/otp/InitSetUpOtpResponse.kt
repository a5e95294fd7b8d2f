/*
 * Represents the result of starting OTP setup as an SMS or authenticator case, both carrying the
 * pending operation id; only the authenticator case adds an auth URL and recovery codes.
 */
package com.ralrotec.data.network.data.otp

sealed class InitSetUpOtpResponse {

    abstract val operationId: String

    abstract val type: OtpStatus.Type

    data class Sms(
        override val operationId: String
    ) : InitSetUpOtpResponse() {

        /**
         * The type is a computed getter rather than a constructor field, so the data class's
         * equals and copy ignore it.
         */
        override val type: OtpStatus.Type
            get() = OtpStatus.Type.SMS
    }

    data class Authenticator(
        override val operationId: String,
        val otpAuthUrl: String,
        val recoveryCodes: List<String>
    ) : InitSetUpOtpResponse() {

        override val type: OtpStatus.Type
            get() = OtpStatus.Type.AUTHENTICATOR
    }
}
