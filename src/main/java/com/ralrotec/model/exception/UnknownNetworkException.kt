/*
 * Network exception with a fixed message, optionally wrapping the original cause.
 */
package com.ralrotec.model.exception

class UnknownNetworkException(cause : Throwable? = null) : NetworkException(
    message = "Unknown network exception",
    cause = cause
)
