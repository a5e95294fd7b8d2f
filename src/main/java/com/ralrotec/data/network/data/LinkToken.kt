/*
 * Gson model wrapping one link_token string.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class LinkToken(
    @c_2("link_token") val link_token: String,
)
