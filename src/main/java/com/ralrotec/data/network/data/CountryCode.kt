package com.ralrotec.data.network.data

import json.JsonKey

/**
 * Pairs the code with its name; neither may be null.
 */
data class CountryCode(
    @JsonKey("code") val code: String,
    @JsonKey("name") val name: String
)
