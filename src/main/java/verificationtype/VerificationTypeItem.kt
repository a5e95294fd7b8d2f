package verificationtype

/** One row of the two-step verification prompt's type list (the same row as the set-up lists'). */
typealias VerificationTypeItem = verification.VerificationItem

/** The help texts of the two-step verification types (the same texts as the security page's). */
object VerificationTypeTexts {
    fun getDescription(
        resources: android.content.res.Resources,
        type: com.ralrotec.data.network.data.otp.OtpStatus.Type,
        phone: com.ralrotec.data.network.data.Phone?
    ): String = app.security.getDescription(resources, type, phone)
}
