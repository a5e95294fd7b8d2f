/*
 * Flat Gson wire shape for an identity check, with one nullable field per proof type; the date of
 * birth is serialized through ShortDateAdapter.
 */
package com.ralrotec.data.network.data

import com.ralrotec.utils.json.ShortDateAdapter
import com.google.gson.annotations.JsonAdapter as JsonAdapterClass
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.Date

data class ConfirmIdentityRequestDTO(
    @JsonKey("token") val token: String,
    @JsonKey("ssn_last_four") val ssnLastFour: String?,
    @JsonAdapterClass(ShortDateAdapter::class)
    @JsonKey("date_of_birth") val dateOfBirth: Date?
)
