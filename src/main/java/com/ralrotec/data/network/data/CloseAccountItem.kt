/*
 * Gson-mapped item pairing a description with a flag saying whether it needs completion.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as JsonKey

data class CloseAccountItem(
    @JsonKey("needs_completion")
    val needsCompletion: Boolean,

    @JsonKey("description")
    val description: String
)
