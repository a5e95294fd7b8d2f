/*
 * Holds personal and document details as nullable strings, all defaulting to null, with no parsing
 * or validation.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

/**
 * Unlike its neighbouring models it is not Serializable.
 */
class BarcodeDataModel(
    var eyeColor: String? = null,
    var firstName: String? = null,
    var sex: String? = null,
    var state: String? = null,
    var address: String? = null,
    var postalCode: String? = null,
    var city: String? = null,
    var lastName: String? = null,
    var documentNumber: String? = null,
    var issueDate: String? = null,
    var expirationDate: String? = null,
    var fullName: String? = null,
    var height: String? = null,
    var dob: String? = null,
    var formattedDob: String? = null
)
