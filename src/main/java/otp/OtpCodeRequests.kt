@file:JvmName("OtpCodeRequests")

package otp

import app.verification.ResendMessages
import com.ralrotec.data.network.data.Phone
import com.ralrotec.data.network.data.otp.OtpStatus
import io.reactivex.Completable
import io.reactivex.Single
import resources.ResourceProvider
import security.SecurityRepository

/**
 * Asks the server for a new one-time code of [type]: an SMS code is sent to the user's phone; an
 * authenticator code comes from the user's app, so nothing is sent. Gives the "code sent" message,
 * built from [resendMessages] with the last digits of [phone] when the caller knows the number.
 */
fun requestOtpCode(
    securityRepository: SecurityRepository,
    resendMessages: ResourceProvider,
    type: OtpStatus.Type?,
    phone: Phone?,
): Single<String> =
    (if (type == OtpStatus.Type.SMS) securityRepository.api.getOtpToken() else Completable.complete())
        .toSingle { ResendMessages.buildResendSuccessMessage(resendMessages, phone) }
