/*
 * Gson model identifying a news item's source by slug and name.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class NewsSource(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("name")
    val name: String
)
