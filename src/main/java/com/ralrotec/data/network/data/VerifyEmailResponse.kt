/*
 * Holds the raw verification status and maps it to VerifyEmailResponseStatus.
 */
package com.ralrotec.data.network.data

data class VerifyEmailResponse(
    val status: String?) {
    fun getStatusForResponse(): VerifyEmailResponseStatus {
        // Matches only ALREADYVERIFIED, ignoring case; null or any other text gives SUCCESS.
        return when (status.equals(VerifyEmailResponseStatus.ALREADY_VERIFIED.response, ignoreCase = true)) {
            true -> VerifyEmailResponseStatus.ALREADY_VERIFIED
            else -> VerifyEmailResponseStatus.SUCCESS
        }
    }
}
