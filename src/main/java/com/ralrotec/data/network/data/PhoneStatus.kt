/*
 * Gson-mapped flags for the phone fields; the phone counts as required when any of the three flags
 * is true.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PhoneStatus(
    @field:c_2("country_code") val countryCode: Boolean,
    @field:c_2("number") val number: Boolean,
    @field:c_2("verification") val verification: Boolean
) {

    val isRequired: Boolean
        get() = countryCode || number || verification
}
