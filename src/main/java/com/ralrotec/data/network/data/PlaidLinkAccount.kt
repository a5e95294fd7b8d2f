/*
 * Serializable account record where only the verification status is renamed; other fields keep
 * their Kotlin names in JSON.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PlaidLinkAccount(
    val id: String,
    val name: String?,
    val mask: String?,
    val type: String,
    val subtype: String,
    @c_2("verification_status") val verificationStatus: String?,
)
