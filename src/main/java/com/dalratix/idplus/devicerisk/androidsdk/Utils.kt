/*
 * Stateless top-level helpers for document dates, device details, image metadata, key presence
 * checks, LiveData merging, TextView tweaks and logging. Several parsers turn differently laid-out
 * date strings into a DocumentDateBarcode of year, month and day strings. The formatters turn one
 * back into yyyy-MM-dd text. Most of them resolve two-digit years against the current calendar
 * year on each call. Nothing is cached, so results depend on the clock, default locale and time
 * zone at call time.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.drew.imaging.ImageMetadataReader
import com.drew.imaging.ImageProcessingException
import com.dalratix.idplus.devicerisk.androidsdk.model.DocumentDateBarcode
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.Pair
import kotlin.math.roundToInt

@Suppress("MagicNumber")
@Keep
fun capitalize(str: String): String {
    // An empty input comes back unchanged.
    if (TextUtils.isEmpty(str)) {
        return str
    }
    val arr = str.toCharArray()
    var capitalizeNext = true
    val phrase = StringBuilder()
    for (c in arr) {
        // Only whitespace re-arms capitalisation, and digits or punctuation do not use it up: "3rd
        // ave" becomes "3Rd Ave". Letters that are already uppercase stay as they are.
        if (capitalizeNext && Character.isLetter(c)) {
            phrase.append(Character.toUpperCase(c))
            capitalizeNext = false
            continue
        } else if (Character.isWhitespace(c)) {
            capitalizeNext = true
        }
        phrase.append(c)
    }

    return phrase.toString()
}

@Suppress("MagicNumber", "TooGenericExceptionCaught", "SwallowedException", "UseCheckOrError")
@Keep
fun DocumentDateBarcode.documentDateToString(): String? {
    return try {
        var yeari = 0
        val c = Calendar.getInstance()
        // Years after 1900 are kept. Otherwise the year is treated as two digits:
        // 95 becomes 1995 because 2095 is still ahead, and 10 becomes 2010 once 2010 is not in the
        // future.
        if (this.year.toInt() > 1900) {
            yeari = this.year.toInt()
        } else if (this.year.toInt() + 2000 > c[Calendar.YEAR]) {
            yeari = this.year.toInt() + 1900
        } else {
            yeari = this.year.toInt() + 2000
        }
        // Month is stored 1-based, so it is shifted to Calendar's 0-based field. Any non-numeric
        // part makes toInt throw, and the catch turns that into null.
        c.set(yeari, this.month.toInt() - 1, this.day.toInt())
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.format(c.time)
    } catch (e: Exception) {
        null
    }
}

@Suppress("MagicNumber", "TooGenericExceptionCaught", "SwallowedException")
@Keep
fun DocumentDateBarcode.documentDateBarcodeToAPIString(): String? {
    return try {
        val c = Calendar.getInstance()
        // Today's year is read before the raw year is set, so the comparisons below use it:
        // 95 gives 1995 because 2095 is still ahead, and 05 gives 2005.
        val currentYear = c[Calendar.YEAR]
        c.set(this.year.toInt(), this.month.toInt(), this.day.toInt())
        var yeari = 0
        if (this.year.toInt() > 1900) {
            yeari = this.year.toInt()
        } else if (this.year.toInt() + 2000 > currentYear) {
            yeari = this.year.toInt() + 1900
        } else {
            yeari = this.year.toInt() + 2000
        }
        // This call overwrites year, month and day, so the output always matches
        // documentDateToString for the same value.
        c.set(yeari, this.month.toInt() - 1, this.day.toInt())
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.format(c.time)
    } catch (e: Exception) {
        null
    }
}

@Suppress("MagicNumber")
@Keep
fun String.parseDateBarcode(): DocumentDateBarcode {
    // A first block above 1300 can only be a year, so the input is read as yyyyMMdd. Otherwise it
    // is read as MMddyyyy: "03151990" gives 0315, which is not above 1300, so the result is year
    // 1990, month 03, day 15.
    val hasFourDigitYearFirst = this.substring(0, 4).toInt() > 1300

    return if (!hasFourDigitYearFirst) {
        val dob =
            DocumentDateBarcode(
                this.substring(4, 8),
                this.substring(0, 2),
                this.substring(2, 4),
            )
        dob
    } else {
        val dob =
            DocumentDateBarcode(
                this.substring(0, 4),
                this.substring(4, 6),
                this.substring(6, 8),
            )
        dob
    }
}

@Suppress("TooGenericExceptionCaught", "SwallowedException", "MagicNumber")
@Keep
fun DocumentDateBarcode.getYearFromDocumentDate(): Int? {
    // Uses the same year rule as documentDateToString but returns only the year. Non-numeric years
    // give null.
    return try {
        var yeari = 0
        val c = Calendar.getInstance()
        yeari =
            if (this.year.toInt() > 1900) {
                this.year.toInt()
            } else if (this.year.toInt() + 2000 > c[Calendar.YEAR]) {
                this.year.toInt() + 1900
            } else {
                this.year.toInt() + 2000
            }

        yeari
    } catch (e: Exception) {
        null
    }
}

@Suppress("MagicNumber", "TooGenericExceptionCaught", "SwallowedException")
@Keep
fun String.DOByymmddToDocumentDateBarcode(): DocumentDateBarcode {
    var year = this.substring(0, 2)
    val c = Calendar.getInstance()
    // The year here has only two digits. "950412" gives 95+2000 > the current year, so 1995.
    // "100412" gives 2010. Short or non-numeric input throws, because there is no catch.
    year =
        if (year.toInt() > 1900 && year.toInt() <= c[Calendar.YEAR]) {
            year
        } else if (year.toInt() + 2000 > c[Calendar.YEAR]) {
            (year.toInt() + 1900).toString()
        } else {
            (year.toInt() + 2000).toString()
        }
    val dob =
        DocumentDateBarcode(
            year,
            this.substring(2, 4),
            this.substring(4, 6),
        )
    return dob
}

@Suppress("TooGenericExceptionCaught", "SwallowedException")
@Keep
fun String.getDocumentDateBarcode(): DocumentDateBarcode {
    return try {
        // Offsets come from DATE_FORMAT, giving 0 for month, 3 for day and 6 for year.
        // "04/12/1995" gives year 1995, month 04, day 12. The parts are not checked to be digits.
        val monthIndex = DATE_FORMAT.indexOf("MM")
        val dayIndex = DATE_FORMAT.indexOf("dd")
        val year = this.substring(DATE_FORMAT.indexOf("yyyy"), DATE_FORMAT.indexOf("yyyy") + 4)
        val month = this.substring(monthIndex, monthIndex + 2)
        val day = this.substring(dayIndex, dayIndex + 2)
        val dob =
            DocumentDateBarcode(
                year,
                month,
                day,
            )
        dob
    } catch (e: Exception) {
        // Only a too-short string reaches this fallback, which returns all parts as "0".
        val dob =
            DocumentDateBarcode(
                "0",
                "0",
                "0",
            )
        dob
    }
}

@Suppress("SwallowedException")
@Keep
fun String?.getIso(): String {
    // Maps an ISO 3166 three-letter code to its two-letter form by scanning every known country,
    // so "USA" gives "US". With no match, the input is returned as is, and null becomes "".
    for (l in Locale.getISOCountries()) {
        val locale = Locale("en", l)
        if (this == locale.isO3Country) {
            return locale.country
        }
    }
    return this ?: ""
}

private const val BARCODE_DATE_FORMAT = "yyyyMMdd"
private const val BARCODE_DATE_FORMAT_PRINT = "yyyy-MM-dd"
/**
 * getDocumentDateBarcode slices input at this pattern's offsets, so changing it changes what is
 * extracted.
 */
private const val DATE_FORMAT = "MM/dd/yyyy"

@Suppress("MagicNumber")
@Keep
fun Date.toDocumentDateBarcode(): DocumentDateBarcode {
    // Uses the default time zone, so the day can differ from a UTC reading of the same Date. The
    // month is moved back to 1-based.
    val calendar = Calendar.getInstance()
    calendar.time = this
    return DocumentDateBarcode(
        year = "%04d".format(calendar[Calendar.YEAR]),
        month = "%02d".format(calendar[Calendar.MONTH] + 1),
        day = "%02d".format(calendar[Calendar.DAY_OF_MONTH]),
    )
}

@Keep
fun DocumentDateBarcode.toString(): String = "$year-$month-$day"

// Exif Data
@Keep
@Throws(ImageProcessingException::class, IOException::class)
fun extractExifData(
    data: ByteArray,
    name: String,
): MutableList<Pair<String, String>> {
    // Every tag of every metadata directory becomes one pair. With name "Front", the tag "Date
    // Time" becomes key "front_date_time". Equal tag names in different directories produce
    // repeated keys, and all of them are kept.
    val result = mutableListOf<Pair<String, String>>()
    val ins: InputStream = BufferedInputStream(ByteArrayInputStream(data))
    val metadata =
        ImageMetadataReader.readMetadata(
            ins,
            data.size.toLong(),
        )
    for (directory in metadata.directories) {
        for (tag in Collections.unmodifiableCollection(directory.tags)) {
            val docTypePrefix = name.lowercase()
            val suffix = tag.tagName.toString().replace(" ", "_").lowercase()
            val key = docTypePrefix + "_" + suffix
            // Tags without a description keep their key with an empty value.
            val value = tag.description ?: ""
            result += key to value
        }
    }
    return result
}

@Keep
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The prefix test is case-sensitive. Manufacturer "samsung" with model "SM-G991B" gives
    // "Samsung SM-G991B".
    return if (model.startsWith(manufacturer)) {
        capitalize(model)
    } else {
        "${capitalize(manufacturer)} $model"
    }
}

@SuppressLint("SimpleDateFormat")
@Keep
fun getDate(time: Long): String {
    val date = Date(time)
    // Takes epoch milliseconds and formats them in the default time zone. Day and month names are
    // always English.
    val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
    return dateFormat.format(date)
}

@Suppress("MagicNumber")
@Keep
fun Double.extractNumber() = "%.14f".format(this)

@Suppress("NULL_FOR_NONNULL_TYPE")
fun verifyIdPlusKey(clientApiKey: String?): String? {
    var keyName = ""
    if (clientApiKey == null) {
        keyName = "idPlusAuthKey"
    }
    // Only null counts as missing, so an empty key passes and yields null.
    return if (keyName != "") {
        "LicenseValidationError: Missing $keyName"
    } else {
        null
    }
}

@Suppress("NULL_FOR_NONNULL_TYPE")
fun verifyDalratixPublicKey(clientApiKey: String? = null): String? {
    var keyName = ""
    if (clientApiKey == null) {
        keyName = "dalratixPublicKey"
    }
    return if (keyName != "") {
        "LicenseValidationError: Missing $keyName"
    } else {
        null
    }
}

// Date Parsing functions

fun String.yymmddToDocumentDateBarcode(): DocumentDateBarcode {
    var year = this.substring(0, 2)
    val c = Calendar.getInstance()
    // The year always goes into the 2000s: "950412" becomes 2095, unlike
    // DOByymmddToDocumentDateBarcode.
    year =
        if (year.toInt() > 1900 && year.toInt() <= c[Calendar.YEAR]) {
            year
        } else {
            (year.toInt() + 2000).toString()
        }
    val dob =
        DocumentDateBarcode(
            year,
            this.substring(2, 4),
            this.substring(4, 6),
        )
    return dob
}

fun mergeBooleanWithAnd(vararg liveDatas: LiveData<Boolean>): LiveData<Boolean> {
    val result = MediatorLiveData<Boolean>()
    // Every slot starts false, so the result is true only after each source has emitted true and
    // none has since emitted false. With no sources, it stays false.
    result.value = false

    val values = mutableListOf<Boolean>()
    for (source in liveDatas) {
        values.add(false)
    }

    fun update() {
        // postValue delivers on the main thread, and several quick updates may collapse into the
        // latest one.
        result.postValue(values.fold(true) { acc, value -> acc && value })
    }

    for ((index, source) in liveDatas.withIndex()) {
        // MediatorLiveData observes sources only while the result has an active observer, so slots
        // update only then.
        result.addSource(source) { newValue ->
            values[index] = newValue
            update()
        }
    }

    return result
}

fun mergeBooleanWithAnd(liveDatas: List<LiveData<Boolean>>): LiveData<Boolean> {
    val result = MediatorLiveData<Boolean>()
    // Same behaviour as the vararg overload, for callers that hold a List.
    result.value = false

    val values = mutableListOf<Boolean>()
    for (source in liveDatas) {
        values.add(false)
    }

    fun update() {
        result.postValue(values.fold(true) { acc, value -> acc && value })
    }

    for ((index, source) in liveDatas.withIndex()) {
        result.addSource(source) { newValue ->
            values[index] = newValue
            update()
        }
    }

    return result
}

// Extension for TextView to add underline
@Suppress("MagicNumber")
fun TextView.underline() {
    // OR-ing the flag keeps every paint flag already set.
    paintFlags = paintFlags or 8
}

// Extension for TextView to set countdown text
@Suppress("MagicNumber")
fun TextView.setCountdownText(milliseconds: Long) {
    // Shows whole seconds, with halves rounded up: 1499 ms shows 1 and 1500 ms shows 2.
    text = (milliseconds / 1000.0).roundToInt().toString()
}

@Suppress("MagicNumber", "TooGenericExceptionThrown", "UseCheckOrError")
fun logSDK(
    tag: String,
    message: String,
) {
    // ISO instant timestamps need API 26. Older devices log the message followed only by a space.
    val currTime: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter
                .ISO_INSTANT
                .format(Instant.now())
        } else {
            ""
        }
    // Every message is written at error level, whatever its content.
    Log.e(tag, "$message $currTime")
}
