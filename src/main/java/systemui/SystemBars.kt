package systemui

import android.app.Activity
import androidx.core.view.WindowCompat

/** The status and navigation bars of full-screen activities: drawn over the window's background, dark icons. */
object SystemBars {
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
