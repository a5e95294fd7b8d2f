/*
 * API exception that requires a message; showRetry keeps its default of true.
 */
package com.ralrotec.model.exception

class ApiMessagesException(
    responseCode: Int,
    message: String,
    cause: Throwable? = null,
) : ApiException(responseCode, message, cause)
