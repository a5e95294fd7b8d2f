package com.ralrotec.data.network.data.otp

import com.google.gson.annotations.SerializedName as ApiField

/**
 * types:
 * SMS -> just need to enter the code
 * AUTHENTICATOR -> enter the code from TOTP App
 */
data class OtpStatus(
    @ApiField("login")
    val loginType: Type?,
    @ApiField("withdrawal_crypto")
    val withdrawalCryptoType: Type? = null,
    @ApiField("withdrawal_bank")
    val withdrawalBankType: Type? = null,
) {
    /**
     * A null Type for an action means no code is asked for, so codeNeeded returns false.
     */
    enum class Type {
        @ApiField("sms")
        SMS,

        @ApiField("auth")
        AUTHENTICATOR
    }
}
