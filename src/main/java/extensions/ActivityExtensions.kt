@file:JvmName("ActivityExtensions")

package extensions

import android.app.Activity
import com.ralrotec.utils.vibrateClick

/** One short click vibration, played through the activity's window. */
@JvmOverloads
fun Activity.vibrate(durationMs: Int? = null) {
    window?.decorView?.vibrateClick(durationMs)
}

/** The same click vibration from a fragment, through its activity (none when detached). */
fun androidx.fragment.app.Fragment.vibrate(durationMs: Int? = null) {
    activity?.vibrate(durationMs)
}
