/*
 * Sealed base, so its subclasses must live in this module and package.
 */
package com.ralrotec.model.exception

sealed class NetworkException(
    message: String,
    cause: Throwable?
) : ApplicationException(message, cause)
