/*
 * API exception with fixed response code 503; retry stays enabled.
 */
package com.ralrotec.model.exception

class MaintenanceModeException(message: String) : ApiException(
    responseCode = 503,
    message = message
)
