/*
 * Identity check that carries a token plus one proof: either the SSN's last four or a date of
 * birth.
 */
package com.ralrotec.data.network.data

import java.util.Date

sealed class ConfirmIdentityRequest {
    abstract val token: String
    data class SSN(override val token: String, val ssnLastFour: String): ConfirmIdentityRequest()
    data class DateOfBirth(override val token: String, val dateOfBirth: Date): ConfirmIdentityRequest()
}
