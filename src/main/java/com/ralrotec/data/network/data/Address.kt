/*
 * Holds a postal address serialized through Gson, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * street2, countryName, isPrimary and isMailing are optional and default to null when built in
 * Kotlin; the constructor requires the other five.
 */
data class Address(
    @SerializedName("street1")
    val street1: String,

    @SerializedName("street2")
    val street2: String? = null,

    @SerializedName("city")
    val city: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("postal_code")
    val postalCode: String,

    @SerializedName("country_code")
    val countryCode: String,

    @SerializedName("country_name")
    val countryName: String? = null,

    @SerializedName("is_primary")
    val isPrimary: Boolean? = null,

    @SerializedName("is_mailing")
    val isMailing: Boolean? = null
)
