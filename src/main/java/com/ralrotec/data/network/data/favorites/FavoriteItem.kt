/*
 * One watch-list entry; Gson fills symbol from the asset_symbol key.
 */
package com.ralrotec.data.network.data.favorites

import com.google.gson.annotations.SerializedName

data class FavoriteItem(
    @SerializedName("asset_symbol") val symbol: String
)
