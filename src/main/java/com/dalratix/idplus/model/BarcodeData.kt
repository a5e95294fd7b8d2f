/*
 * Holds nullable name, address, contact and document fields, with three dates typed as
 * DocumentDateBarcode, and is Serializable so it can be passed whole.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class BarcodeData(
    var firstName: String?,
    var surName: String?,
    var address: String?,
    var city: String?,
    var state: String?,
    var country: String?,
    var postalCode: String?,
    var phone: String?,
    var DOB: DocumentDateBarcode?,
    var expirationDate: DocumentDateBarcode?,
    var issueDate: DocumentDateBarcode?,
    var documentNumber: String?
) : Serializable {
    /**
     * Set once at construction, so later changes to firstName or surName do not update it; a null
     * part appears as the text null.
     */
    val fullName = "$firstName $surName"

    /**
     * Replaces the generated toString so that fullName, a body property, is also printed.
     */
    override fun toString(): String {
        return "BarcodeData{firstName='$firstName', surName='$surName', fullName='$fullName', " +
                "address='$address', city='$city', state='$state', country='$country', " +
                "postalCode='$postalCode', phone='$phone', DOB=$DOB, expirationDate=$expirationDate, " +
                "issueDate=$issueDate, documentNumber='$documentNumber'}"
    }
}
