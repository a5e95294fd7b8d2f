/*
 * Unchecked base that all the other exception classes extend; the message defaults to empty.
 */
package com.ralrotec.model.exception

open class ApplicationException(
    message: String = "",
    cause: Throwable? = null
) : RuntimeException(message, cause)
