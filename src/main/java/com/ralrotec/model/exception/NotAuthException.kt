/*
 * API exception with fixed response code 401 and a message supplied by the caller.
 */
package com.ralrotec.model.exception

class NotAuthException(message: String) : ApiException(
    responseCode = 401,
    message = message
)
