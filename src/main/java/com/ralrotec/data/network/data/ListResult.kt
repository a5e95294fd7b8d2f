/*
 * Generic Gson wrapper whose "data" key holds a list of items.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class ListResult<T>(
    @c_2("data")
    val data: List<T>,
)
