package restart

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher activity in a fresh task and closes this one (from
 * the dashboard's restart call).
 */
fun Activity.restartApp() {
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finish()
}
