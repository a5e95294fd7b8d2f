/*
 * Pairs one page of T items with its PaginationData on top of BaseResponse; either may be null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class PaginationResponse<T>(

    @SerializedName("pagination")
    public val pagination: PaginationData?,

    @SerializedName("data")
    public val data: List<T>?
) : BaseResponse()
