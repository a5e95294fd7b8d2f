/*
 * Builds the password-login request body for Gson, where otpCode may be null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class AuthRequest(

    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("otp_code")
    val otpCode: String?,

    @SerializedName("client_id")
    val clientId: String
) {
    /**
     * Body properties are left out of the data class equals, toString and copy, yet Gson still
     * serializes them. Every request sends "crypto_withdrawals:rw global:rw".
     */
    @SerializedName("scope")
    val scope: String = listOf(ApiScope.CRYPTO_WITHDRAWALS_RW, ApiScope.GLOBAL_RW).joinToString(" ") { it.value }

    @SerializedName("grant_type")
    val grantType: GrantType = GrantType.PASSWORD
}
