/*
 * Carries a reference id plus separate fraud and KYC results, each possibly null.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class FraudResponse(

    var referenceId:String?,
    var fraud:FraudVerification?,
    var kyc:FraudVerification?

): Serializable
