/*
 * Grant types that Gson writes as "password" or "refresh_token".
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

enum class GrantType {
    @c_2("password")
    PASSWORD,

    @c_2("refresh_token")
    REFRESH_TOKEN
}
