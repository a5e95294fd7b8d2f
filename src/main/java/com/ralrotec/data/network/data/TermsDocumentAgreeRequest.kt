package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * Terms document agreement request
 */
data class TermsDocumentAgreeRequest(
    @SerializedName("did_agree")
    val didAgree: Boolean = true,
    @SerializedName("agreement_text")
    val agreementText: String = "I have read and agree to the terms and conditions"
)
