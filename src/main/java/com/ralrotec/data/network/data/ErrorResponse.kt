/*
 * Gson model of an error body; the helpers return the first error code or the messages joined with
 * commas, and return null unless the errors list has entries.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

data class ErrorResponse(
    @c_2("errors")
    val errors: List<ErrorMessage>? = null,
    @c_2("error_description")
    val errorDescription: String? = null,
)

fun ErrorResponse.errorCode(): Int? = if(!exists()) null else errors?.firstOrNull()?.code

fun ErrorResponse.messages(): String? {
    if(!exists()) return null
    val sb = StringBuilder()
    errors?.forEach {
        // A null message is skipped before any separator is added, so the result has no empty
        // entries.
        val message = it.message ?: return@forEach
        if (sb.isNotEmpty()) sb.append(", ")
        sb.append(message)
    }
    return sb.toString()
}

fun ErrorResponse.exists(): Boolean = !errors.isNullOrEmpty()
