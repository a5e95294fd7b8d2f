/*
 * Pairs a reference id with a FraudVerification; both may be null.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class SandboxResponse(var referenceId: String?, var kyc: FraudVerification?) : Serializable {
}
