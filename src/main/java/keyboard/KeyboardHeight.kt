package keyboard

import android.app.Activity
import android.graphics.Rect

/**
 * Height of the soft keyboard in px: the part of the screen below the window's visible frame
 * (0 while the keyboard is hidden).
 */
fun Activity.getKeyboardHeight(): Int {
    val root = window?.decorView ?: return 0
    val frame = Rect()
    root.getWindowVisibleDisplayFrame(frame)
    val screenHeight = root.rootView.height
    return (screenHeight - frame.bottom).coerceAtLeast(0)
}
