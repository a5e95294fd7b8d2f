/*
 * Gson-mapped country entry pairing a code with a name.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as JsonKey

data class CountryCode(
    @JsonKey("code") val code: String,
    @JsonKey("name") val name: String
)
