/*
 * Gson-mapped phone with a numeric country code and a text number, made Serializable.
 */
package com.ralrotec.data.network.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class Phone(
    @field:c_2("country_code") val countryCode: Int,
    @field:c_2("number") val number: String
) : Serializable
