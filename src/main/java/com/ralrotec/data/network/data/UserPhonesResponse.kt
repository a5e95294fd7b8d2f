/*
 * Response body carrying only the primary phone, under primary_phone.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class UserPhonesResponse(
    @SerializedName("primary_phone") val primaryPhone: Phone
)
