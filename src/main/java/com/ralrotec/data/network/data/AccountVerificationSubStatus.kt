/*
 * Lists verification sub-status values that Gson maps from JSON strings.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * Each wire string is fixed by its annotation literal, so renaming a Kotlin constant leaves its
 * JSON value unchanged. Gson maps an unmatched string to null.
 */
enum class AccountVerificationSubStatus {
    @SerializedName("APPROVED")
    APPROVED,

    @SerializedName("NEEDS_MANUAL_REVIEW")
    NEEDS_MANUAL_REVIEW,

    @SerializedName("IDCHECK_REQUESTED")
    IDCHECK_REQUESTED,

    @SerializedName("PENDING_DOCUMENTS")
    PENDING_DOCUMENTS,

    @SerializedName("PROCESSING_DOCUMENTS")
    PROCESSING_DOCUMENTS,

    @SerializedName("RESUBMIT_DOCUMENTS")
    RESUBMIT_DOCUMENTS,

    @SerializedName("UNDER_REVIEW")
    UNDER_REVIEW,

    @SerializedName("NEEDS_REVIEW")
    NEEDS_REVIEW,

    @SerializedName("RESUBMIT_ADDRESS")
    RESUBMIT_ADDRESS,

    @SerializedName("ERROR")
    ERROR
}
