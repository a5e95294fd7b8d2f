package app.security

import android.content.res.Resources
import com.ralrotec.R
import com.ralrotec.data.network.data.Phone
import com.ralrotec.data.network.data.otp.OtpStatus
import verification.VerificationItem

/** One row of the security page's two-step verification list (the same row as the set-up lists'). */
typealias SecurityTypeItem = VerificationItem

/**
 * The help text of a two-step verification type: where its codes come from (for SMS, the phone they are sent
 * to when it is known).
 */
fun getDescription(resources: Resources, type: OtpStatus.Type, phone: Phone?): String = when (type) {
    OtpStatus.Type.SMS ->
        if (phone != null) resources.getString(R.string.security_type_sms_description, "+${phone.countryCode} ${phone.number}")
        else resources.getString(R.string.security_type_sms_description_no_phone)
    OtpStatus.Type.AUTHENTICATOR -> resources.getString(R.string.security_type_authenticator_description)
}
