/*
 * Carries a module list, personal, address and contact fields, and a device session id, all
 * nullable.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * No parameter has a default, so every argument must be passed, though null is allowed.
 */
data class InformationRequest(
     var modules : List<String>?,
     var firstName: String?,
     var surName: String?,
     var email: String?,
     var country: String?,
     var physicalAddress: String?,
     var city: String?,
     var state: String?,
     var zip: String?,
     var mobileNumber: String?,
     var deviceSessionId: String?
   ) : Serializable
