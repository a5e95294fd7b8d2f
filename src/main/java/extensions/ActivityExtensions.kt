@file:JvmName("ActivityExtensions")

package extensions

import android.app.Activity
import com.ralrotec.utils.vibrateClick

/** One short click vibration, played through the activity's window. */
@JvmOverloads
fun Activity.vibrate(durationMs: Int? = null) {
    window?.decorView?.vibrateClick(durationMs)
}
