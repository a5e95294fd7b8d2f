/*
 * Holds identity fields read from a document, all nullable and mutable, plus a full name joined
 * once at construction. As a Serializable data class, its equality, hashCode and copy cover only
 * the constructor fields, not fullName.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class MrzData (var firstName: String?, var surName: String?,
                    var dob: DocumentDateBarcode?, var expirationDate: DocumentDateBarcode?,
                    var sex: String?, var state: String?,
                    var postalCode: String?, var phone: String?,
                    var documentNumber: String?, var issuingCountry: String?,
                    var nationality: String?, var address: String?, var city: String?):
	Serializable {
	val fullName: String
	
	init {
		// Computed only here, so changing firstName or surName later leaves fullName stale; a null
		// part prints as "null", e.g. "Ana" and null give "Ana null".
		this.fullName = "$firstName $surName"
	}
	
	/**
	 * Replaces the generated toString so that fullName is listed too.
	 */
	override fun toString(): String {
		val sb: StringBuilder = StringBuilder()
		sb.append("MrzData{")
		sb.append("firstName='").append(firstName).append('\'')
		sb.append(", surName='").append(surName).append('\'')
		sb.append(", fullName='").append(fullName).append('\'')
		sb.append(", DOB=").append(dob)
		sb.append('\'')
		sb.append(", expirationDate=").append(expirationDate)
		sb.append('\'')
		sb.append(", sex=").append(sex).append('\'')
		sb.append(", state='").append(state).append('\'')
		sb.append(", postalCode='").append(postalCode).append('\'')
		sb.append(", phone='").append(phone).append('\'')
		sb.append(", documentNumber='").append(documentNumber).append('\'')
		sb.append(", issuingCountry='").append(issuingCountry).append('\'')
		sb.append(", nationality='").append(nationality).append('\'')
		sb.append(", address='").append(address).append('\'')
		sb.append(", city='").append(city).append('\'')
		sb.append('}')
		return sb.toString()
	}
}
