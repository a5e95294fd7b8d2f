package license

import com.dalvolia.dlparserkotlin.categories.EyeColor
import com.dalvolia.dlparserkotlin.categories.Gender
import com.dalvolia.dlparserkotlin.categories.HairColor
import com.dalvolia.dlparserkotlin.categories.IssuingCountry
import com.dalvolia.dlparserkotlin.categories.Truncation
import java.util.Date

/**
 * One driver licence as read from its barcode by parser.DLParser.
 */
data class License(
    override val firstName: String? = null,
    override val middleName: String? = null,
    override val lastName: String? = null,
    override val firstNameTruncation: Truncation? = null,
    override val middleNameTruncation: Truncation? = null,
    override val lastNameTruncation: Truncation? = null,
    override val address: String? = null,
    override val address2: String? = null,
    override val city: String? = null,
    override val state: String? = null,
    override val zip: String? = null,
    override val issuingCountry: IssuingCountry? = null,
    override val licenseNumber: String? = null,
    override val birthDate: Date? = null,
    override val issueDate: Date? = null,
    override val expirationDate: Date? = null,
    override val gender: Gender? = null,
    override val eyeColor: EyeColor? = null,
    override val hairColor: HairColor? = null,
    override val height: String? = null,
    override val version: Int? = null
) : LicenseData
