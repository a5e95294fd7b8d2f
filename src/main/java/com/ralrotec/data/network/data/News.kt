/*
 * Gson model for one news item, nesting its NewsSource and lists of category and asset strings,
 * with pub_date parsed through NewsDateAdapter.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.utils.json.NewsDateAdapter
import java.util.Date

/**
 * Of all fields, only link and pubDate are declared nullable; the rest are typed as always
 * present.
 */
data class News(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("pub_date")
    @JsonAdapter(NewsDateAdapter::class)
    val pubDate: Date?,
    @SerializedName("source")
    val source: NewsSource,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("assets")
    val assets: List<String>
)
