/*
 * Verification outcomes. VerifyEmailResponse compares against ALREADY_VERIFIED's text only.
 */
package com.ralrotec.data.network.data

enum class VerifyEmailResponseStatus(val response: String) {
    ALREADY_VERIFIED("ALREADYVERIFIED"),
    SUCCESS("")
}
