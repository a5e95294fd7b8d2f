package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * The status is written using the Gson names declared on ZenriRex.Status.
 */
data class UpdateZenriRexStatusRequest(
    @SerializedName("status") val status: ZenriRex.Status
)
