/*
 * Gson model of a verification status response, where the required data and message may be absent.
 */
package com.ralrotec.data.network.data

import app.json.SkipSerialization
import com.google.gson.annotations.SerializedName as c_2

data class KycStatus(
    @c_2("account_verification_status")
    val accountVerificationStatus: AccountVerificationStatus,

    @c_2("sub_status")
    val accountVerificationSubStatus: AccountVerificationSubStatus?,

    @c_2("required_data")
    val requiredData: RequiredData? = null,

    @c_2("message")
    val message: String? = null,
) : BaseResponse() {
    // Local-only flag, combined with the email verification state from the required data.
    @SkipSerialization
    private var _isEmailNotVerified = false
    /**
     * Reads true if the local flag is set or the required data reports email verification as true,
     * so setting it to false cannot hide the second source.
     */
    var isEmailNotVerified: Boolean
        get() = _isEmailNotVerified || requiredData?.email?.verification == true
        set(value) {
            _isEmailNotVerified = value
        }
}
