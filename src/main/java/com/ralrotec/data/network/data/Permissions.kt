/*
 * Says whether linking an institution is allowed, with an optional message from
 * link_institution_msg.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class Permissions(
    @SerializedName("link_institution")
    val linkInstitution: Boolean,

    @SerializedName("link_institution_msg")
    val linkInstitutionMessage: String?
)
