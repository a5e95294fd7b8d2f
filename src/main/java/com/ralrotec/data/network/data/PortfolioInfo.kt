/*
 * Portfolio record holding its id, the owning user's id and a primary flag.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class PortfolioInfo(
    @c_2("id") val id: String,
    @c_2("user_id") val userId: String,
    @c_2("is_primary") val isPrimary: Boolean,
)
