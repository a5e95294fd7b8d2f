package verification

import androidx.annotation.StringRes
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus

/**
 * Texts of the verification type rows.
 */
object SecurityTypeResources {

    /**
     * The label of a type's extra button, or null for a type without one: an authenticator app can be asked for
     * a new set-up code, SMS needs nothing extra.
     */
    @JvmStatic
    @StringRes
    fun additionalLabelRes(type: OtpStatus.Type): Int? = when (type) {
        OtpStatus.Type.AUTHENTICATOR -> R.string.security_type_get_code
        OtpStatus.Type.SMS -> null
    }
}
