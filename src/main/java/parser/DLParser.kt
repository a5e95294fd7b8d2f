package parser

import com.dalvolia.dlparserkotlin.categories.EyeColor
import com.dalvolia.dlparserkotlin.categories.Gender
import com.dalvolia.dlparserkotlin.categories.HairColor
import com.dalvolia.dlparserkotlin.categories.IssuingCountry
import com.dalvolia.dlparserkotlin.categories.Truncation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import license.License

/**
 * Reads the text of a driver licence's PDF417 barcode in the AAMVA format: a header
 * ("@", line feed, record separator, carriage return, "ANSI " or "AAMVA", the issuer's six-digit
 * IIN, the two-digit version, ...), then data elements, each a three-letter code followed by its
 * value, one per line ("DCSSMITH").
 *
 * Text without that header (another kind of code) holds no data elements: every field is null.
 *
 * Version 1 writes the whole name in DAA ("LAST,FIRST,MIDDLE") and, like Canadian cards, dates as
 * yyyyMMdd; later US cards split the name (DCS, DAC or DCT, DAD) and write dates as MMddyyyy.
 */
class DLParser(private val data: String) {

    @Throws(ParseException::class)
    fun parse(): License {
        val headerStart = data.indexOf("ANSI ").takeIf { it >= 0 }
            ?: data.indexOf("AAMVA").takeIf { it >= 0 }
            ?: return License()
        val header = data.substring(headerStart)
        val prefixLength = 5
        if (header.length < prefixLength + 8) throw ParseException("Truncated AAMVA header", headerStart)
        val version = header.substring(prefixLength + 6, prefixLength + 8).toIntOrNull()
            ?: throw ParseException("No AAMVA version in header", headerStart + prefixLength + 6)

        // After the version: the jurisdiction version (from version 2 on), the number of subfiles,
        // then ten characters per subfile (type, offset, length); the data follows.
        val entriesAt = headerStart + prefixLength + if (version >= 2) 10 else 8
        val entries = data.substring(entriesAt, minOf(entriesAt + 2, data.length)).toIntOrNull()
            ?: throw ParseException("No subfile count in header", entriesAt)
        val body = data.substring(minOf(entriesAt + 2 + entries * 10, data.length))

        val fields = readFields(body)
        if (fields.isEmpty()) throw ParseException("No data elements in barcode data", 0)

        val country = fields["DCG"]?.let { code -> IssuingCountry.values().firstOrNull { it.rawValue == code } }
            ?: if (version == 1) null else IssuingCountry.UNITED_STATES
        val datePattern = if (version == 1 || country == IssuingCountry.CANADA) "yyyyMMdd" else "MMddyyyy"

        var firstName = fields["DAC"] ?: fields["DCT"]
        var middleName = fields["DAD"]
        var lastName = fields["DCS"]
        val fullName = fields["DAA"]
        if (fullName != null && (firstName == null || lastName == null)) {
            val parts = fullName.split(',').map { it.trim() }
            if (parts.size >= 2) {
                lastName = lastName ?: parts[0]
                firstName = firstName ?: parts[1]
                middleName = middleName ?: parts.getOrNull(2)
            } else {
                // Only a space-separated name: the whole of it stands for both parts, as the
                // callers expect when first and last name can't be told apart.
                firstName = firstName ?: fullName
                lastName = lastName ?: fullName
            }
        }
        // Version 2 keeps first and middle names together in DCT.
        if (middleName == null && fields["DAC"] == null && firstName != null && firstName.contains(',')) {
            val parts = firstName.split(',').map { it.trim() }
            firstName = parts[0]
            middleName = parts.getOrNull(1)
        }

        return License(
            firstName = firstName?.ifBlank { null },
            middleName = middleName?.ifBlank { null }?.takeUnless { it == "NONE" },
            lastName = lastName?.ifBlank { null },
            firstNameTruncation = truncation(fields["DDF"]),
            middleNameTruncation = truncation(fields["DDG"]),
            lastNameTruncation = truncation(fields["DDE"]),
            address = fields["DAG"],
            address2 = fields["DAH"],
            city = fields["DAI"],
            state = fields["DAJ"],
            zip = fields["DAK"]?.trim(),
            issuingCountry = country,
            licenseNumber = fields["DAQ"],
            birthDate = date(fields["DBB"], datePattern),
            issueDate = date(fields["DBD"], datePattern),
            expirationDate = date(fields["DBA"], datePattern),
            gender = fields["DBC"]?.let { code -> Gender.values().firstOrNull { it.rawValue == code } },
            eyeColor = fields["DAY"]?.let { code -> EyeColor.values().firstOrNull { it.rawValue == code } },
            hairColor = fields["DAZ"]?.let { code -> HairColor.values().firstOrNull { it.rawValue == code } },
            height = fields["DAU"],
            version = version
        )
    }

    /**
     * Every line that starts with a three-letter element code (D followed by two capitals) gives
     * that element; a subfile designator ("DL", "ID") before the first element is skipped. The
     * first value of a repeated code is kept.
     */
    private fun readFields(body: String): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        for (rawLine in body.split('\n', '\r', '\u001e')) {
            var line = rawLine
            val subfile = Regex("^(DL|ID)(?=D[A-Z]{2})").find(line)
            if (subfile != null) line = line.substring(subfile.value.length)
            val element = Regex("^D[A-Z]{2}").find(line) ?: continue
            val value = line.substring(element.value.length).trim()
            if (value.isNotEmpty()) fields.putIfAbsent(element.value, value)
        }
        return fields
    }

    private fun truncation(code: String?): Truncation? =
        code?.let { value -> Truncation.values().firstOrNull { it.rawValue == value } }

    @Throws(ParseException::class)
    private fun date(value: String?, pattern: String): Date? {
        if (value == null) return null
        val format = SimpleDateFormat(pattern, Locale.US)
        format.isLenient = false
        return format.parse(value.take(8))
    }
}
