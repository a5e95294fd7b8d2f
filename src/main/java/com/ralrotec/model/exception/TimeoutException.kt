/*
 * Network exception with a fixed timeout message and an optional cause.
 */
package com.ralrotec.model.exception

class TimeoutException(cause: Throwable? = null) : NetworkException(
    message = "Timeout exception",
    cause = cause
)
