/*
 * Wraps the Gson data array of delisting assets and indexes it by symbol.
 */
package com.ralrotec.featureflag.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class DelistingAssets(
    @c_2("data")
    val data: List<DelistingAsset> = emptyList()
) : Serializable {
    /**
     * For duplicate symbols, associateBy keeps the last entry in the list.
     */
    fun associateBySymbol(): Map<String, DelistingAsset> = data.associateBy { it.symbol }
}
