/*
 * API exception with fixed response code 403; retry stays enabled.
 */
package com.ralrotec.model.exception

class ForbiddenException(message: String) : ApiException(
    responseCode = 403,
    message = message
)
