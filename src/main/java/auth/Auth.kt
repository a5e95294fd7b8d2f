/*
 * Builds an intent for AuthActivity whose extras carry a splash screen wrapping the log-in screen,
 * starts it on a new, cleared task and finishes the calling activity.
 */
package auth

import android.app.Activity
import android.content.Intent
import com.ralrotec.ui.AuthActivity
import com.ralrotec.ui.login.LoginScreen
import com.ralrotec.ui.splash.SplashScreen
import extensions.putScreen

/** Where a signed-out user goes: the log-in screen, on a fresh task. */
object Auth {
    @JvmStatic
    fun showLogin(activity: Activity) {
        val intent = Intent(activity, AuthActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtras(android.os.Bundle().apply { putScreen(SplashScreen(LoginScreen(true))) })
        activity.startActivity(intent)
        // The calling activity is closed as well.
        activity.finish()
    }
}
