/*
 * A Serializable sealed set of dialogs whose sole case holds a two-factor success OTP type.
 */
package com.ralrotec.ui

import com.ralrotec.data.network.data.otp.OtpStatus
import java.io.Serializable

sealed class Dialog : Serializable {
    data class TwoFactorAuthSuccess(val type: OtpStatus.Type) : Dialog()
}
