package display

import android.app.Activity

object DisplayUtils {
    /** Height of the activity's window content area in px (the screen minus system bars). */
    @JvmStatic
    fun getScreenHeight(activity: Activity): Int {
        val frame = android.graphics.Rect()
        activity.window?.decorView?.getWindowVisibleDisplayFrame(frame)
        return if (frame.height() > 0) frame.height() else activity.resources.displayMetrics.heightPixels
    }
}
