/*
 * Declares the read-only fields of a parsed driver licence. License implements every one as a
 * nullable constructor property that defaults to null, so a License built with no arguments has
 * all fields empty.
 */
package license

import com.dalvolia.dlparserkotlin.categories.EyeColor
import com.dalvolia.dlparserkotlin.categories.Gender
import com.dalvolia.dlparserkotlin.categories.HairColor
import com.dalvolia.dlparserkotlin.categories.IssuingCountry
import com.dalvolia.dlparserkotlin.categories.Truncation
import java.util.Date

/**
 * The fields a driver licence barcode holds. Every field is null when the barcode lacks it.
 */
interface LicenseData {
    /**
     * Names, address parts, height and licence number are plain strings with no format enforced
     * here. Dates use java.util.Date.
     */
    val firstName: String?
    val middleName: String?
    val lastName: String?
    val firstNameTruncation: Truncation?
    val middleNameTruncation: Truncation?
    val lastNameTruncation: Truncation?
    val address: String?
    val address2: String?
    val city: String?
    val state: String?
    val zip: String?
    val issuingCountry: IssuingCountry?
    val licenseNumber: String?
    val birthDate: Date?
    val issueDate: Date?
    val expirationDate: Date?
    val gender: Gender?
    val eyeColor: EyeColor?
    val hairColor: HairColor?
    val height: String?
    val version: Int?
}
