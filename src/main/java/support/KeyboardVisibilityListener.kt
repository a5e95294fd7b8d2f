package support

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import util.pxToDp

/**
 * Reports the soft keyboard after each layout pass of [view] in which it appeared, disappeared or
 * changed height: whether it shows, its height and the view's height, both in dp.
 */
class KeyboardVisibilityListener(
    private val view: View,
    private val callback: (visible: Boolean, contentHeightDp: Int, rootHeightDp: Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastVisible: Boolean? = null
    private var lastImeHeight = -1

    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(view)
        val visible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        val imeHeight = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        if (visible != lastVisible || imeHeight != lastImeHeight) {
            lastVisible = visible
            lastImeHeight = imeHeight
            callback(visible, imeHeight.pxToDp(), view.height.pxToDp())
        }
    }
}
