/*
 * Gson-mapped identity record whose fields are all nullable and default to null; the date of birth
 * is read through a custom adapter.
 */
package com.ralrotec.data.network.data

import com.ralrotec.utils.json.ShortDateAdapter
import java.util.Date
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as c_2

data class PersonalInfo(
    @field:c_2("user_id") val userID: String? = null,
    @field:c_2("first_name") val firstName: String? = null,
    @field:c_2("middle_initial") val middleInitial: String? = null,
    @field:c_2("last_name") val lastName: String? = null,
    @field:c_2("ssn") val ssn: String? = null,

    @field:c_2("date_of_birth")
    @field:b_2(ShortDateAdapter::class)
    val dateOfBirth: Date? = null
) : BaseResponse() {

    /**
     * Nulls become empty strings and only trailing spaces are trimmed, so a first name alone gives
     * "Ann", but a last name alone keeps its leading space.
     */
    val fullName: String
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trimEnd()
}
