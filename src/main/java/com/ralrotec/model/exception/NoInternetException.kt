/*
 * Network exception with a fixed message, optionally wrapping the underlying cause.
 */
package com.ralrotec.model.exception

class NoInternetException(cause: Throwable? = null) : NetworkException(
    message = "No internet exception",
    cause = cause
)
