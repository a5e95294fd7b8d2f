/*
 * Reports an uploaded document by UUID or reference id; both default to null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class DocumentsUploadedRequest(
    @c_2("document_uuid")
    val documentUuid: String? = null,
    @c_2("reference_id")
    val referenceId: String? = null
)
