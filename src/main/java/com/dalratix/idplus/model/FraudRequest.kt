/*
 * Bundles the requested module names, a consent flag and the person's identity and contact details
 * into one serializable request.
 */
package com.dalratix.idplus.model

import java.io.Serializable

/**
 * No property has a default, so a caller must pass every value, including nulls, when constructing
 * it.
 */
data class FraudRequest(

    var modules: List<String>?,
    var userConsent: Boolean?,

    var firstName: String?,
    var surName: String?,
    var email:String?,
    var country: String?,
    var physicalAddress: String?,
    var physicalAddress2: String?,
    var city: String?,
    var state: String?,
    var zip: String?,
    var dob:String?,
    var mobileNumber:String?

): Serializable
