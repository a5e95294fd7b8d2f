/*
 * Reads device facts for the risk report: build fields, Android ID, root signals, storage and RAM
 * sizes, battery, orientation and screen size. Most helpers return strings built from Android
 * APIs. When a value is missing or not recognised, they fall back to the shared labels in
 * Constants. The byte-size extensions format sizes with up to two decimals. Each call queries the
 * system afresh, and nothing is cached or shared between the functions.
 */
package com.dalratix.idplus.devicerisk.androidsdk

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.BATTERY_STATUS_CHARGING
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.BATTERY_STATUS_DISCHARGING
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.BATTERY_STATUS_FULL
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.ORIENTATION_LANDSCAPE
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.ORIENTATION_PORTRAIT
import com.dalratix.idplus.devicerisk.androidsdk.Constants.Companion.UNKNOWN
import androidx.appcompat.app.AppCompatActivity as HostActivity
import java.io.File
import java.lang.reflect.Field
import java.text.DecimalFormat

internal fun getDevice(): String? {
    return Build.DEVICE
}

internal fun getDeviceModel(): String {
    return Build.MODEL
}

internal fun getUserInterfaceIdiom(activity: HostActivity?): String? {
    val telemanager = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // A device with no telephony radio (PHONE_TYPE_NONE) is reported as "tablet"; any radio type,
    // GSM or CDMA for example, gives "phone".
    return if (telemanager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
        if (telemanager.phoneType == TelephonyManager.PHONE_TYPE_NONE) "tablet" else "phone"
    } else {
        // Devices with a phone radio are classified as phones
        "phone"
    }
}

internal fun getSystemVersion(): String {
    return Build.VERSION.RELEASE
}

@SuppressLint("InlinedApi")
@Throws(IllegalAccessException::class)
internal fun getSystemName(): String {
    // Scans the public int constants of VERSION_CODES for those equal to the running SDK level. It
    // returns the name of the last match in reflection order, or "unknown" when none matches.
    val fields = Build.VERSION_CODES::class.java.fields
    val codeNames = ArrayList<Field>()
    for (field in fields) {
        val fieldInt =
            field.getInt(Build.VERSION_CODES::class)
        if (fieldInt == Build.VERSION.SDK_INT) {
            codeNames.add(field)
        }
    }
    var systemName = UNKNOWN
    for (field in codeNames) {
        systemName = field.name
    }
    return systemName
}

@SuppressLint("HardwareIds")
internal fun getIdentifierForVendor(activity: HostActivity?): String {
    return Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
}

private fun canExecuteCommand(command: String): Boolean {
    var executedSuccessfully: Boolean
    // Any exception from exec, such as a command that does not exist, counts as false instead of
    // propagating.
    executedSuccessfully = try {
        // True only when the process ran and exited with status zero.
        val process = Runtime.getRuntime().exec(command)
        // waitFor blocks until the process exits. The finally block closes all three streams and
        // destroys the process even if waiting throws.
        try {
            process.waitFor() == 0
        } finally {
            process.inputStream.close()
            process.errorStream.close()
            process.outputStream.close()
            process.destroy()
        }
    } catch (e: Exception) {
        false
    }
    return executedSuccessfully
}

/**
 * Returns "true" or "false" as text. The checks run in order and stop at the first hit:
 * "test-keys" in the build tags, then the Superuser APK file, then "which su" at three paths. A
 * which command counts as a hit only when it exits with status zero.
 */
internal fun isRooted(): String {
    val buildTags = Build.TAGS
    if (buildTags != null && buildTags.contains("test-keys")) {
        return true.toString()
    }
    try {
        val file = File("/system/app/Superuser.apk")
        if (file.exists()) {
            return true.toString()
        }
    } catch (e1: Exception) {
        // ignore
    }
    return (canExecuteCommand("/system/xbin/which su")
            || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su")).toString()
}

private fun floatForm(d: Double): String {
    return DecimalFormat("#.##").format(d)
}

/**
 * Picks the largest 1024-based unit that does not exceed the value. For example, 1536 gives "1.5
 * Kb" and 500 gives "500 byte"; negative values fall into the byte branch.
 */
fun Long.bytesToHuman(): String {
    val Kb = (1 * 1024).toLong()
    val Mb = Kb * Kb
    val Gb = Mb * Kb
    val Tb = Gb * Kb
    val Pb = Tb * Kb
    val Eb = Pb * Kb
    return if (this < Kb) floatForm(this.toDouble()) + " byte" else if (this >= Kb && this < Mb) floatForm(
        this.toDouble() / Kb
    ) + " Kb" else if (this >= Mb && this < Gb) floatForm(this.toDouble() / Mb) + " Mb" else if (this >= Gb && this < Tb) floatForm(
        this.toDouble() / Gb
    ) + " Gb" else if (this >= Tb && this < Pb) floatForm(this.toDouble() / Tb) + " Tb" else if (this >= Pb && this < Eb) floatForm(
        this.toDouble() / Pb
    ) + " Pb" else if (this >= Eb) floatForm(this.toDouble() / Eb) + " Eb" else "???"
}

/**
 * Always divides by 1024³, so 3221225472 gives "3" and 1610612736 gives "1.5".
 */
fun Long.bytesToHumanGB(): String {
    val Kb = (1 * 1024).toLong()
    val Gb = Kb * Kb * Kb
    val res: String
    res = floatForm(this.toDouble() / Gb)
    return res
}

/**
 * Storage sizes come from StatFs on the external storage directory, computed as block count times
 * block size.
 */
internal fun freeMemory(): Long {
    val path = Environment.getExternalStorageDirectory()
    val fileStatFs = StatFs(path.absolutePath)
    val availableBlocks = fileStatFs.availableBlocksLong
    val blockSize = fileStatFs.blockSizeLong
    return availableBlocks * blockSize
}

internal fun busyMemory(): Long {
    val path = Environment.getExternalStorageDirectory()
    val statFs = StatFs(path.absolutePath)
    val blockSize = statFs.blockSizeLong
    val totalBlocks = statFs.blockCountLong
    val availableBlocks = statFs.availableBlocksLong
    return totalBlocks * blockSize - availableBlocks * blockSize
}

internal fun totalMemory(): Long {
    val path = Environment.getExternalStorageDirectory()
    val statFs = StatFs(path.absolutePath)
    val blockSize = statFs.blockSizeLong
    val totalBlocks = statFs.blockCountLong
    return totalBlocks * blockSize
}

internal fun getDeviceRam(activity: HostActivity?): String {
    val actManager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    actManager.getMemoryInfo(memInfo)
    // totalMem is in bytes, so a device reporting 4294967296 gives "4".
    return memInfo.totalMem.bytesToHumanGB()
}

internal fun getDeviceDiskSpace(): String {
    // Free plus busy equals total blocks times block size, so this is the same figure as
    // totalMemory, shown in gigabytes.
    return (freeMemory() + busyMemory()).bytesToHumanGB()
}

internal fun getBatteryState(activity: HostActivity?): String {
    val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED intent returns its last
    // broadcast without subscribing.
    val batteryStatus = activity?.registerReceiver(null, ifilter)
    val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
    // A missing status (-1) or any other state, such as not charging, maps to "unknown".
    return when (status) {
        BatteryManager.BATTERY_STATUS_FULL -> BATTERY_STATUS_FULL
        BatteryManager.BATTERY_STATUS_DISCHARGING -> BATTERY_STATUS_DISCHARGING
        BatteryManager.BATTERY_STATUS_CHARGING -> BATTERY_STATUS_CHARGING
        else -> UNKNOWN
    }
}

internal fun getBatteryLevel(activity: HostActivity?): String {
    val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    val batteryStatus = activity?.registerReceiver(null, iFilter)

    val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

    // Gives a fraction, not a percentage: level 45 over scale 100 yields "0.45". With no battery
    // intent the result is the text "null".
    val batteryPct = level?.toFloat()?.div(scale?: 100)

    return batteryPct.toString()
}

internal fun getDeviceOrientation(activity: HostActivity?): String {
    val rotation: String = UNKNOWN
    val orientation = activity?.resources?.configuration?.orientation
    // A null activity, or an undefined or square configuration orientation, falls through to
    // "unknown".
    return when (orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> ORIENTATION_LANDSCAPE
        Configuration.ORIENTATION_PORTRAIT -> ORIENTATION_PORTRAIT
        else -> rotation
    }
}

internal fun getDeviceScreenSize(activity: HostActivity?): String {
    val metrics = DisplayMetrics()
    activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
    val width = metrics.widthPixels
    val height = metrics.heightPixels
    // The larger dimension always comes first, so a 1080 by 2400 portrait screen reports
    // "2400x1080". With a null activity the metrics stay at zero and give "0x0".
    val dimensionRes = if (width < height) {
        metrics.heightPixels.toString() + "x" + metrics.widthPixels
    } else {
        metrics.widthPixels.toString() + "x" + metrics.heightPixels
    }
    return dimensionRes
}
