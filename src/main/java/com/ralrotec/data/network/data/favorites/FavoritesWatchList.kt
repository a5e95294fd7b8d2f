/*
 * A named watch list whose id, name and items Gson parses from matching keys.
 */
package com.ralrotec.data.network.data.favorites

import com.google.gson.annotations.SerializedName

data class FavoritesWatchList(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("items") val items: List<FavoriteItem>
)
