package systemui

import android.app.Activity
import android.graphics.Rect

/** Window set-up of the stand-alone flows (PhoneVerifyActivity): the same bars as SystemBars. */
object SystemUi {
    @JvmStatic
    fun setupWindow(activity: Activity) = SystemBars.setup(activity)

    /** How far the window's visible frame starts below the screen's top (the status bar), in px. */
    @JvmStatic
    fun getWindowOffset(activity: Activity): Int {
        val frame = Rect()
        activity.window?.decorView?.getWindowVisibleDisplayFrame(frame) ?: return 0
        return frame.top
    }
}
