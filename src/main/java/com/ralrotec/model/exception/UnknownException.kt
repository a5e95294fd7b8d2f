/*
 * Application exception with a fixed message, optionally wrapping a cause.
 */
package com.ralrotec.model.exception

class UnknownException(cause : Throwable? = null) : ApplicationException(
    message = "Unknown exception",
    cause = cause
)
