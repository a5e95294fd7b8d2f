/*
 * Describes an error with an optional code and message, both defaulting to null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class ErrorMessage(
    @c_2("code")
    val code: Int? = null,
    @c_2("message")
    val message: String? = null
)
