/*
 * Holds per-field address flags that isRequired reduces to a single answer.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class AddressStatus(
    @SerializedName("street1")
    val street1: Boolean,

    @SerializedName("city")
    val city: Boolean,

    @SerializedName("state")
    val state: Boolean,

    @SerializedName("postal_code")
    val postalCode: Boolean,

    @SerializedName("country_code")
    val countryCode: Boolean,
) {
    fun isRequired(): Boolean {
        // Returns true if any of the five flags is true. For example, only postalCode true gives
        // true, and all false gives false.
        return street1 || city || state || postalCode || countryCode
    }
}
