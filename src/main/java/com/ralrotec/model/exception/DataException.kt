/*
 * Abstract base for data errors, such as problems with msg_type.
 */
package com.ralrotec.model.exception

abstract class DataException(
    message: String = "",
    cause: Throwable? = null
) : ApplicationException(message, cause)
