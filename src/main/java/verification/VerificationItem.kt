package verification

import com.ralrotec.data.network.data.otp.OtpStatus

/**
 * One row of the two-step verification type lists: the type and whether it is the one in use.
 */
data class VerificationItem(
    val type: OtpStatus.Type,
    val selected: Boolean
)
