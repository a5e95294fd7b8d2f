package activities

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher activity in a fresh task and closes this one (after a
 * sign-out or a server switch, so nothing of the old session stays on screen).
 */
fun Activity.relaunchApp() {
    val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(launch)
    finishAffinity()
}
