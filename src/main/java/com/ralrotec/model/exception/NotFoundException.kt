/*
 * Singleton API exception with code 404 and the fixed message "Not found".
 */
package com.ralrotec.model.exception

object NotFoundException : ApiException(
    responseCode = 404,
    message = "Not found"
)
