/*
 * Gson-mapped, Serializable delisting record. The JSON keys dateDelisted and dateLiquidation
 * differ from the property names, and both dates stay raw strings.
 */
package com.ralrotec.featureflag.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class DelistingAsset(
    @c_2("symbol")
    val symbol: String,
    @c_2("dateDelisted")
    val delistedDate: String,
    @c_2("dateLiquidation")
    val liquidationDate: String
) : Serializable
