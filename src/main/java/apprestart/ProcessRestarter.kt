package apprestart

import android.app.Activity
import activities.relaunchApp

/** Restarts the app's screens from the launcher (after a password reset). */
object ProcessRestarter {
    @JvmStatic
    fun restart(activity: Activity) = activity.relaunchApp()
}
