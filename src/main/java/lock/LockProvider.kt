package lock

import app.network.api.TransferApi
import resources.ResourceProvider
import security.SecurityRepository

/**
 * What the crypto withdrawal confirmation works with: the security repository (the OTP status and
 * code requests), the transfer API the withdrawal is sent to, and the resources the "code sent"
 * message is built from.
 */
class LockProvider(
    @JvmField val securityRepository: SecurityRepository,
    @JvmField val transferApi: TransferApi,
    @JvmField val resendMessages: ResourceProvider,
) {
    /** The security repository under the name the presenter's status load reads it by. */
    @JvmField
    val repository: Any = securityRepository
}
