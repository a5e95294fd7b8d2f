/*
 * Paging fields of a list response: total, limit and page are nullable Ints, and next is a
 * nullable String.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class PaginationData(
    @SerializedName("total")
    public val total: Int?,

    @SerializedName("limit")
    public val limit: Int?,

    @SerializedName("page")
    public val page: Int?,

    @SerializedName("next")
    public val next: String? = null
)
