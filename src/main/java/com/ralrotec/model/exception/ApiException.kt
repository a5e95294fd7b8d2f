/*
 * Base for API errors: carries a response code and showRetry, which defaults to true.
 */
package com.ralrotec.model.exception

open class ApiException(
    val responseCode: Int,
    message: String = "",
    cause: Throwable? = null,
    val showRetry: Boolean = true
) : ApplicationException(message, cause)
