/*
 * Gson-mapped flags, one per personal field; a name counts as required when either the first or
 * the last name flag is true.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PersonalInfoStatus(
    @field:c_2("date_of_birth") val dateOfBirth: Boolean,
    @field:c_2("first_name") val firstName: Boolean,
    @field:c_2("last_name") val lastName: Boolean,
    @field:c_2("ssn") val ssn: Boolean
) {

    val isNameRequired: Boolean
        get() = firstName || lastName
}
