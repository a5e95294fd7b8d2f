/*
 * Top-level helpers for the scanning SDK, mostly converting document and barcode date strings of
 * several layouts into DocumentDateBarcode (string parts) or DocumentDate (integer parts),
 * resolving short years to a century and formatting the result back for display or an API. The
 * rest covers view visibility, camera rotation for preview alignment, network and device checks,
 * vibration, AND-merging of LiveData flags, license key checks and a modal cancel dialog. Each
 * function is independent and keeps no state between calls; system services and the current
 * Calendar year are read fresh on every call. Some parsers catch failures and return zero parts or
 * null, while the others throw on short or non-numeric input.
 */
package com.dalratix.idplus.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.dalratix.idplus.error.DocumentScanError
import com.dalratix.idplus.model.DocumentDate
import com.dalratix.idplus.model.DocumentDateBarcode
import com.dalratix.idplus.sdk.release.R

import license.LicenseData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Reads a yymmdd string and chooses the century by whether the 2000s reading would lie in the
 * future, e.g. "850312" gives 2085, which is past the current year, so the year becomes "1985";
 * "210101" gives "2021". Month and day are copied as-is; input shorter than six characters or with
 * a non-numeric year throws.
 */
internal fun String.DOByymmddToDocumentDateBarcode(): DocumentDateBarcode {
    var year = substring(0, 2)

    val calendar = Calendar.getInstance()

    year = if (year.toInt() > 1900 && year.toInt() <= calendar.get(Calendar.YEAR)) {
        year
    } else {
        if ((year.toInt() + 2000) > calendar.get(Calendar.YEAR)) {
            (year.toInt() + 1900).toString()
        } else {
            (year.toInt() + 2000).toString()
        }
    }

    val month = substring(2, 4)

    val day = substring(4, 6)

    return DocumentDateBarcode(year, month, day)
}

/**
 * Maps an ISO 3166 alpha-3 code to alpha-2 by scanning every country the JVM knows, e.g. "DEU"
 * gives "DE"; an unmatched code is returned unchanged and null becomes an empty string.
 */
internal fun String?.getIso(): String {
    val isoCountryCodes = Locale.getISOCountries()
    for (countryCode in isoCountryCodes) {
        val locale = Locale("en", countryCode)
        if (this == locale.isO3Country) {
            return locale.country
        }
    }
    return this.orEmpty()
}

/**
 * Uppercases the first letter of each whitespace-separated word and leaves the rest untouched,
 * e.g. "john  o'neil" becomes "John  O'neil". A leading non-letter does not use up the capital, so
 * "(ann" becomes "(Ann".
 */
internal fun capitalize(str: String): String {
    if (TextUtils.isEmpty(str)) {
        return str
    }
    val arr = str.toCharArray()
    var capitalizeNext = true
    val phrase = StringBuilder()
    for (c in arr) {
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

/**
 * Strips the last element of splitNames from the end of the license first name, then one trailing
 * space, e.g. firstName "Mary Ann Smith" with last element "Smith" gives "Mary Ann". splitNames
 * must be non-empty when not null.
 */
internal fun getNames(splitNames: List<String>?, license: LicenseData): String? {
    val firstName = license.firstName
    return if (splitNames != null && splitNames[splitNames.size - 1] != null && firstName != null) firstName.removeSuffix(splitNames[splitNames.size - 1]).removeSuffix(" ") else null
}

/**
 * The last element of splitNames; null only when the list itself is null.
 */
internal fun getLastName(splitNames: List<String>?): String? {
    return splitNames?.get(splitNames.size - 1)
}

/**
 * Reports true only when the active network has a cellular, Wi-Fi or Ethernet transport; a missing
 * service, no active network or any other transport gives false.
 */
internal fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    Log.i("SDLT_UTIL", "is cm null? ${connectivityManager == null}")

    var result = false
    if (connectivityManager != null) {
        Log.i(
            "SDLT_UTIL", "network capability fetched: ${connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )} for activeNetwork: ${connectivityManager.activeNetwork}"
        )
        val nc: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        result =
            nc != null &&
                    (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
    Log.i("SDLT_UTIL", "isNetworkAvailable final result: $result")
    return result
}

/**
 * Splits a Date into zero-padded parts using the default time zone; Calendar months are
 * zero-based, hence the +1, e.g. the fifth of March 2024 gives "2024", "03", "05".
 */
fun Date.toDocumentDateBarcode(): DocumentDateBarcode {
    val cal = Calendar.getInstance()
    cal.time = this

    val year = String.format("%04d", cal.get(Calendar.YEAR))
    val month = String.format("%02d", cal.get(Calendar.MONTH) + 1)
    val day = String.format("%02d", cal.get(Calendar.DATE))

    return DocumentDateBarcode(year = year, month = month, day = day)
}

/**
 * Treats the screen as tiny when its aspect ratio is below 2 or it is smaller than 720x1280
 * pixels, e.g. 1080x1920 (ratio 1.78) is tiny while 1080x2340 (ratio 2.17) is not. Both values
 * follow the current orientation.
 */
fun isTinyScreen(activity: Activity): Boolean {
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)

    val height = dm.heightPixels
    val width = dm.widthPixels

    if (height.toDouble() / width < 2) {
        return true
    }

    return width < 720 || height < 1280
}

/**
 * Uses the first camera that faces back or reports no facing, and returns how far its sensor is
 * turned relative to the current display rotation, in degrees 0 to 359.
 */
internal fun Activity.getCameraRotation(): Float {
    val cm = getSystemService(Context.CAMERA_SERVICE) as CameraManager

    try {
        for (id in cm.cameraIdList) {
            val cc = cm.getCameraCharacteristics(id)
            val lfValue = cc.get(CameraCharacteristics.LENS_FACING)
            val isEnabled =
                lfValue == null || lfValue == CameraCharacteristics.LENS_FACING_BACK
            if (isEnabled) {

                val cameraSensorOrientation =
                    cc.get(CameraCharacteristics.SENSOR_ORIENTATION) as Int
                val cameraOrientation =
                    cc.get(CameraCharacteristics.SENSOR_ORIENTATION) as Int

                val currentScreenRotation =
                    when ((getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
                        Surface.ROTATION_90 -> 90f
                        Surface.ROTATION_180 -> 180f
                        Surface.ROTATION_270 -> 270f
                        else -> 0f
                    }

                // Example for a back camera with sensor 90: screen rotation 0 gives 90, rotation
                // 90 gives 0 and rotation 270 gives (90 - 270 + 360) % 360 = 180.
                return when (lfValue) {
                    CameraCharacteristics.LENS_FACING_FRONT ->
                        ((cameraOrientation + currentScreenRotation - 360) % 360 + 360) % 360

                    else ->
                        ((cameraOrientation - currentScreenRotation) + 360) % 360
                }
            }
        }
    } catch (ignored: Exception) {
    }
    // Reached when no camera qualifies or any camera query throws.
    return 0f
}

@Suppress("deprecation")
internal fun Activity.getCameraFrontRotation(): Float {
    val cm = getSystemService(Context.CAMERA_SERVICE) as CameraManager

    try {
        for (id in cm.cameraIdList) {
            val cc = cm.getCameraCharacteristics(id)
            val lfValue = cc.get(CameraCharacteristics.LENS_FACING)
            val isEnabled =
                lfValue != null && lfValue == CameraCharacteristics.LENS_FACING_FRONT
            if (isEnabled) {

                val frontCamera = id.toInt() == Camera.CameraInfo.CAMERA_FACING_FRONT

                if (frontCamera) {

                    val cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(id.toInt(), cameraInfo)

                    val currentScreenRotation =
                        when ((windowManager.defaultDisplay.rotation)) {
                            Surface.ROTATION_90 -> 90f
                            Surface.ROTATION_180 -> 180f
                            Surface.ROTATION_270 -> 270f
                            else -> 0f
                        }

                    // Example: orientation 270 with screen rotation 0 gives opValue 270 and a
                    // result of (360 - 270) % 360 = 90; with rotation 90, opValue is 0 and the
                    // result is 0.
                    val opValue = (cameraInfo.orientation + currentScreenRotation) % 360
                    return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        (360 - opValue) % 360f
                    } else {
                        (cameraInfo.orientation - currentScreenRotation + 360) % 360f
                    }
                }
            }
        }
    } catch (ignored: Exception) {
    }
    return 0f
}

/**
 * Parses "yyyy-MM-dd" by taking fixed positions from the pattern (year at 0, month at 5, day at
 * 8), e.g. "1985-03-12" gives 1985, 03, 12. Separators and digits are not checked; a string too
 * short throws and yields all-"0" parts.
 */
internal fun String.getDocumentDateBarcode(): DocumentDateBarcode {
    return try {
        val indexMM = "yyyy-MM-dd".indexOf("MM")
        val indexDD = "yyyy-MM-dd".indexOf("dd")
        val indexYYYY = "yyyy-MM-dd".indexOf("yyyy")

        val year = substring(indexYYYY, indexYYYY + 4)
        val month = substring(indexMM, indexMM + 2)
        val day = substring(indexDD, indexDD + 2)

        DocumentDateBarcode(
            year = year,
            month = month,
            day = day
        )
    } catch (ignored: Exception) {
        DocumentDateBarcode(
            year = "0",
            month = "0",
            day = "0"
        )
    }
}

/**
 * Two characters hold at most 99, so any digit year is below 1900 and becomes 2000 plus the value,
 * e.g. "300115" gives "2030", "01", "15".
 */
internal fun String.yymmddToDocumentDateBarcode(): DocumentDateBarcode {

    val year = substring(0, 2)

    val cal = Calendar.getInstance()

    val y = if(year.toInt() <= 1900 || year.toInt() > cal.get(Calendar.YEAR)){
        (year.toInt() + 2000).toString()
    }else{
        year
    }

    val month = substring(2, 4)

    val day = substring(4, 6)

    return DocumentDateBarcode(
        y,
        month,
        day
    )
}

/**
 * Returns null only for an empty string. A year below 1900 gets 2000 added ("0025" becomes
 * "2025"); 1900 and years after the current one are kept but renormalized through toInt, and years
 * in between are kept as written.
 */
internal fun String.yyyymmddToDocumentDateBarcode(): DocumentDateBarcode? {

    if (length == 0) {
        return null
    }
    var year = substring(0, 4)

    val cal = Calendar.getInstance()
    year = if (year.toInt() <= 1900 || year.toInt() > cal.get(Calendar.YEAR)) {
        if (year.toInt() < 1900) {
            "${(year.toInt() + 2000)}"
        } else {
            year.toInt().toString()
        }
    } else {
        year
    }

    val month = substring(4, 6)
    val day = substring(6, 8)

    return DocumentDateBarcode(
        year,
        month,
        day
    )
}

/**
 * Parses "MM/dd/yyyy" with month at 0, day at 3 and the year from the last four characters, e.g.
 * "03/12/1985" gives 1985, 3, 12; any failure yields 0, 0, 0.
 */
internal fun String.getDocumentDate(): DocumentDate {
    return try {
        val indexMM = "MM/dd/yyyy".indexOf("MM")
        val indexDD = "MM/dd/yyyy".indexOf("dd")

        // the year is the last four characters of the date
        val year = takeLast(4).toInt()
        val month = substring(indexMM, indexMM + 2).toInt()
        val day = substring(indexDD, indexDD + 2).toInt()

        DocumentDate(
            year,
            month,
            day
        )
    } catch (ignored: Exception) {
        DocumentDate(
            0,
            0,
            0
        )
    }
}

/**
 * Parses "yyyyMMdd" into integers, e.g. "19850312" gives 1985, 3, 12; any failure yields 0, 0, 0.
 */
internal fun String.getBarcodeDocumentDate(): DocumentDate {
    return try {
        val indexMM = "yyyyMMdd".indexOf("MM")
        val indexDD = "yyyyMMdd".indexOf("dd")
        val indexYYYY = "yyyyMMdd".indexOf("yyyy")

        val year = substring(indexYYYY, indexYYYY + 4).toInt()
        val month = substring(indexMM, indexMM + 2).toInt()
        val day = substring(indexDD, indexDD + 2).toInt()

        DocumentDate(
            year,
            month,
            day
        )
    } catch (ignored: Exception) {
        DocumentDate(
            0,
            0,
            0
        )
    }
}

@Suppress("DEPRECATION")
internal fun View.setIsVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE
    else View.INVISIBLE
}

@Suppress("DEPRECATION")
internal fun View.setIsGone(visible: Boolean) {
    visibility =
        if (visible) View.VISIBLE
        else View.GONE
}

internal fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

internal inline fun View.setIsEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}

/**
 * True only for VISIBLE; it checks this view's own flag, not whether its parents are shown.
 */
internal inline fun View.isFullVisible() =
    !(visibility == View.INVISIBLE || visibility == View.GONE)

/**
 * Rounds remaining milliseconds to whole seconds, halves upward, e.g. 1500 shows "2" and 1499
 * shows "1".
 */
internal inline fun TextView.setCountdownText(millisUntilFinished: Long) {
    val timeLeft = (millisUntilFinished / 1000.0)
    text = timeLeft.roundToInt().toString()
}

/**
 * Compares year, then month, then day against today, so today itself is not in the future;
 * non-numeric parts throw.
 */
internal inline fun DocumentDateBarcode.isFuture(): Boolean {
    val calendar = Calendar.getInstance()
    val currentYear = calendar.get(Calendar.YEAR)
    // Calendar months are zero-based, barcode months are one-based
    val currentMonth = calendar.get(Calendar.MONTH) + 1
    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    if (year.toInt() > currentYear) {
        return true;
    }
    if (year.toInt() == currentYear && month.toInt() > currentMonth) {
        return true;
    }
    return year.toInt() == currentYear && month.toInt() == currentMonth && day.toInt() > currentDay;
}

/**
 * One 100 ms pulse at default strength; below API 26 nothing happens. The caller needs the VIBRATE
 * permission.
 */
internal fun vibrateOnDetection(context: Context) {

    val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibratorService.vibrate(
            VibrationEffect.createOneShot(
                100L,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }
}

/**
 * Any valid MMdd prefix is at most 1231, so a first four digits above 1300 means the string starts
 * with a year and is read as yyyyMMdd; otherwise it is read as MMddyyyy, e.g. "03121985" gives
 * 1985, 03, 12 and "19850312" gives the same.
 */
internal fun String.parseDateBarcode(): DocumentDateBarcode {

    val format = if(substring(0, 4).toInt() > 1300) {
        "Other"
    } else {
        "ISO"
    }

    return when (format) {
        "ISO" -> {

            val year = substring(4, 8)
            val month = substring(0, 2)
            val day = substring(2, 4)

            DocumentDateBarcode(
                year,
                month,
                day
            )
        }
        else -> {

            val year = substring(0, 4)
            val month = substring(4, 6)
            val day = substring(6, 8)

            DocumentDateBarcode(
                year,
                month,
                day
            )
        }
    }
}

/**
 * Same layout detection as parseDateBarcode, returning integers; non-numeric or short input
 * throws.
 */
internal fun String.parseDate(): DocumentDate {

    val format = if(substring(0, 4).toInt() > 1300) {
        "Other"
    } else {
        "ISO"
    }

    val cal = Calendar.getInstance()

    return when (format) {
        "ISO" -> {

            val year = substring(4, 8).toInt()
            val month = substring(0, 2).toInt()
            val day = substring(2, 4).toInt()

            cal[year, (month - 1), day, 0, 0] = 0

            DocumentDate(
                year,
                month,
                day
            )
        }
        else -> {

            val year = substring(0, 4).toInt()
            val month = substring(4, 6).toInt()
            val day = substring(6, 8).toInt()

            cal[year, (month - 1), day, 0, 0] = 0

            DocumentDate(
                year,
                month,
                day
            )
        }
    }
}

/**
 * Emits true only once every source has emitted true since subscription, because each slot starts
 * false. Values go out through postValue, so sources may update from any thread and the result
 * arrives asynchronously on the main thread.
 */
internal inline fun mergeBooleanWithAnd(
    vararg data: LiveData<Boolean>
): LiveData<Boolean> {
    val mediator = MediatorLiveData<Boolean>()
    mediator.value = false // initial value of false
    val status = MutableList(data.size) { false }

    val check = {
        val cal = if (status.isNotEmpty()) {
            var temp = true
            status.forEach {
                if (!it) {
                    temp = it
                }
            }
            temp
        } else {
            true
        }
        mediator.postValue(cal)
    }

    data.forEachIndexed { index, liveData ->
        mediator.addSource(liveData) {
            status[index] = it
            check()
        }
    }

    return mediator
}

/**
 * A year of 1900 or below is treated as two-digit and resolved to the 1900s when the 2000s would
 * be in the future, e.g. 85 becomes 1985, then formatted as MM/dd/yyyy. Calendar is lenient, so
 * out-of-range days or months roll over rather than fail.
 */
internal fun DocumentDate.documentDateToString(): String? {
    return try {
        val cal = Calendar.getInstance()

        val year = if (year > 1900) {
            year
        } else {
            if ((year + 2000) > cal.get(Calendar.YEAR)) {
                (year + 1900).toInt()
            } else {
                (year + 2000).toInt()
            }
        }

        cal.set(year, month.minus(1), day)

        SimpleDateFormat(
            "MM/dd/yyyy",
            Locale.getDefault()
        ).format(cal.time)
    } catch (e: Exception) {

        null
    }
}

/**
 * Same century rule as documentDateToString, formatted as yyyy-MM-dd for API use; the day and
 * month roll over leniently and any exception gives null.
 */
internal fun DocumentDate.documentDateToAPIString(): String? {
    return try {
        val cal = Calendar.getInstance()

        val currentYear = cal.get(Calendar.YEAR)
        cal.set(year, month, day)

        val year = if (year > 1900) {
            year
        } else {
            if ((year + 2000) > currentYear) {
                (year + 1900).toInt()
            } else {
                (year + 2000).toInt()
            }
        }

        cal.set(year, month.minus(1), day)

        SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(cal.time)
    } catch (e: Exception) {

        null
    }
}

/**
 * String-part version of documentDateToAPIString: the parts go through toInt, so a non-numeric
 * part gives null, e.g. "85", "03", "12" gives "1985-03-12".
 */
internal fun DocumentDateBarcode.documentDateBarcodeToAPIString(): String? {
    return try {
        val cal = Calendar.getInstance()

        val currentYear = cal.get(Calendar.YEAR)
        cal.set(year.toInt(), month.toInt(), day.toInt())

        val y = if (year.toInt() > 1900) {
            year.toInt()
        } else {
            if ((year.toInt() + 2000) > currentYear) {
                (year.toInt() + 1900)
            } else {
                (year.toInt() + 2000)
            }
        }

        cal.set(y, month.toInt().minus(1), day.toInt())

        SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(cal.time)
    } catch (e: Exception) {

        null
    }
}

/**
 * Keeps years after 1900 up to the current year; otherwise tries +2000, then +1900, and keeps the
 * raw value if both are in the future, e.g. "85" gives 1985, "05" gives 2005 and "2090" stays
 * 2090. The output is yyyy-MM-dd.
 */
internal fun DocumentDateBarcode.documentDateToString(): String? {
    return try {
        val cal = Calendar.getInstance()

        val year = if (year.toInt() > 1900 && year.toInt() <= cal.get(Calendar.YEAR)) {
            year
        } else {
            if ((year.toInt() + 2000) > cal.get(Calendar.YEAR)) {
                if ((year.toInt() + 1900) > cal.get(Calendar.YEAR)) {
                    (year.toInt()).toString()
                } else {
                    (year.toInt() + 1900).toString()
                }
            } else {
                (year.toInt() + 2000).toString()
            }
        }

        cal.set(year.toInt(), month.toInt() - 1, day.toInt())

        SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(cal.time)
    } catch (e: Exception) {

        null
    }
}

/**
 * Same century rule as documentDateToString, returning only the resolved year.
 */
internal fun DocumentDate.getYearFromDocumentDate(): Int? {
    return try {
        val cal = Calendar.getInstance()

        if (year > 1900) year else if ((year + 2000) > cal.get(Calendar.YEAR)) {
            (year + 1900)
        } else {
            (year + 2000)
        }
    } catch (e: Exception) {

        null
    }
}

/**
 * Same rule on string parts; a non-numeric year gives null.
 */
internal fun DocumentDateBarcode.getYearFromDocumentDate(): Int? {
    return try {
        val cal = Calendar.getInstance()

        if (year.toInt() > 1900) {
            year.toInt()
        } else {
            if ((year.toInt() + 2000) > cal.get(Calendar.YEAR)) {
                (year.toInt() + 1900)
            } else {
                (year.toInt() + 2000)
            }
        }
    } catch (e: Exception) {

        null
    }
}

/**
 * Joins the parts with hyphens without padding, e.g. "1985", "3", "12" gives "1985-3-12".
 */
internal fun DocumentDateBarcode.toString(): String {
    return "$year-$month-$day"
}

/**
 * Returns null when the key is present and not blank; otherwise an error message naming the
 * missing key.
 */
internal fun verifyDalratixPublicKey(clientApiKey: String? = null): String? {
    var reason = ""
    if (clientApiKey == null || clientApiKey.isBlank()) {
        reason = "dalratixPublicKey"
    }
    return if (reason == "") {
        null
    } else {
        "LicenseValidationError: Missing $reason"
    }
}

/**
 * Only null fails here; empty or blank keys pass.
 */
internal fun verifyIdPlusKey(clientApiKey: String?): String? {
    var reason = ""
    if (clientApiKey == null) {
        reason = "idPlusAuthKey"
    }
    return if (reason == "") {
        null
    } else {
        "LicenseValidationError: Missing $reason"
    }
}

/**
 * Shows a modal that the user cannot dismiss by back press or outside touch. A null title or
 * message hides that view but keeps its space; a null button text removes that button entirely.
 */
internal fun showDialog(
    activity: Activity,
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    cancelButtonText: String? = null
) {
    val dialog = Dialog(activity, R.style.WideDialog)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.custom_dialog)

    val titleView: TextView = dialog.findViewById<TextView>(R.id.title)!!
    val messageView: TextView = dialog.findViewById<TextView>(R.id.message)!!

    if (title != null) {
        titleView.text = title
    } else {
        titleView.setIsVisible(false)
    }

    if (message != null) {
        messageView.text = message
    } else {
        messageView.setIsVisible(false)
    }

    dialog.findViewById<Button>(R.id.negativeButton)!!
        .apply {
            if (cancelButtonText != null)
                text = cancelButtonText
            else
                setIsGone(false)

            // The negative button only closes the dialog and leaves the activity running.
            setOnClickListener {
                dialog.dismiss()
            }
        }

    dialog.findViewById<Button>(R.id.positiveButton)!!
        .apply {
            if (positiveButtonText != null)
                text = positiveButtonText
            else
                setIsGone(false)

            // The positive button ends the host activity with RESULT_CANCELED and a cancellation
            // error as JSON under "error", without dismissing the dialog first.
            setOnClickListener {
                val data = Intent().apply {
                    putExtra(
                        "error",
                        DocumentScanError("Scan cancelled by user").toJSON()
                    )
                }
                activity.setResult(Activity.RESULT_CANCELED, data)
                activity.finish()
            }
        }
    dialog.show()
}

/**
 * The case-sensitive prefix test avoids repeating the maker, e.g. manufacturer "abc" with model
 * "abc X1" gives "Abc X1", while model "X1" gives "Abc X1" from both parts.
 */
internal fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.startsWith(manufacturer)) capitalize(model) else {
        "${capitalize(manufacturer)} $model"
    }
}
