package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts the app's start screen (the manifest's launcher activity, AuthActivity) as a new task,
 * clearing every screen above it.
 */
object AppNavigator {
    @JvmStatic
    @JvmOverloads
    fun openStart(context: Context, extras: Bundle? = null) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (extras != null) intent.putExtras(extras)
        context.startActivity(intent)
    }
}
