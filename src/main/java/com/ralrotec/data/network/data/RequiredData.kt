/*
 * Groups four per-area status objects decoded from JSON and derives whether any step other than
 * email verification is still required.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class RequiredData(
    @SerializedName("address")
    val address: AddressStatus,
    @SerializedName("email")
    val email: EmailStatus,
    @SerializedName("personal_info")
    val personalInfo: PersonalInfoStatus,
    @SerializedName("phone")
    val phone: PhoneStatus
) {
    /**
     * True if any of the five checks holds, evaluated left to right with short-circuiting; email
     * is never read, so a pending email step alone yields false.
     */
    val isSomeRequiredExceptEmailVerification: Boolean
        get() = personalInfo.isNameRequired
                || phone.isRequired
                || address.isRequired()
                || personalInfo.dateOfBirth
                || personalInfo.ssn
}
