/*
 * Wraps a possibly null message as a UserError, turning null into an empty message.
 */
package com.ralrotec.ui.error

class MaintenanceUserError(message: String?) : UserError(
    message = message ?: ""
)
