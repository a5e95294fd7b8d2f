/*
 * API exception with code 501 and showRetry false, so no retry is offered.
 */
package com.ralrotec.model.exception

class FeatureDisabledException(message: String) : ApiException(
    responseCode = 501,
    message = message,
    showRetry = false
)
