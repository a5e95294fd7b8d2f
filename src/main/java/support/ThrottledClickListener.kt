package support

import android.os.SystemClock
import android.view.View

/**
 * Click listener that drops clicks arriving within [interval] ms of the last accepted one, so a
 * double tap does not run an action twice (from the callers in com.ralrotec.utils and the
 * screens).
 */
class ThrottledClickListener(
    private val interval: Long = DEFAULT_INTERVAL,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onClick.invoke(view)
    }

    companion object {
        const val DEFAULT_INTERVAL = 500L
    }
}
