/*
 * Global layout listener that measures how far the visible window frame's bottom sits above the
 * display's bottom and reports changes relative to the first measurement. The first layout only
 * records that baseline. Later layouts subtract it, and when the result differs from the last
 * reported value they call back with the new value and whether it grew.
 */
package app.keyboard

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

internal class KeyboardHeightListener(
    private val view: View,
    private val callback: (Int, Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var previousHeight: Int? = null

    private val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val visibleFrame = Rect()
    private val screenSize = Point()
    /**
     * Starts at -1, so the first reported difference of 0 or more counts as growing.
     */
    private var keyboardHeight = -1

    override fun onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(visibleFrame)
        windowManager.defaultDisplay.getSize(screenSize)

        val screenHeightPx = screenSize.y
        val visibleFrameBottom = visibleFrame.bottom
        val height = screenHeightPx - visibleFrameBottom
        previousHeight.let {
            if (it == null) {
                previousHeight = height
            } else {
                // E.g. baseline 0 and height 800 reports (800, true); a later height of 0 reports
                // (0, false).
                val needGrowing = height - it
                if (keyboardHeight != needGrowing) {
                    val newKeyboardHeight = needGrowing
                    val oldKeyboardHeight = keyboardHeight
                    keyboardHeight = newKeyboardHeight
                    callback(newKeyboardHeight, oldKeyboardHeight < newKeyboardHeight)
                }
            }
        }
    }
}
