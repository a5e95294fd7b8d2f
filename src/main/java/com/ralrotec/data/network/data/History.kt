/*
 * Gson response with start and end integers and a list of history items.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class History(
    @c_2("start")
    val start: Int,

    @c_2("end")
    val end: Int,

    @c_2("data")
    val data: List<HistoryItem>,
): BaseResponse()
