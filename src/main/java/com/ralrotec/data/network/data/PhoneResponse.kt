/*
 * Same country code and number fields as Phone, plus an id, all Gson-mapped.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PhoneResponse(
    @field:c_2("country_code") val countryCode: Int,
    @field:c_2("number") val number: String,
    @field:c_2("id") val id: String
) : BaseResponse()
