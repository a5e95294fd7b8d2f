/*
 * Parses a currentTime value as a Long within a BaseResponse subtype.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class CurrentTime(
    @c_2("currentTime")
    val currentTime: Long
): BaseResponse()
