/*
 * Open network exception with an empty message and no cause, so it can be subclassed.
 */
package com.ralrotec.model.exception

open class ParseException : NetworkException(
    message = "",
    cause = null
)
