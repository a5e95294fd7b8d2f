/*
 * Image button that swaps between two flash icons read from the ScannerFlashIcon and
 * ScannerFlashIconOn styles.
 */
package com.dalratix.idplus.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.appsflyer.R

internal class FlashToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val styleAttrs = intArrayOf(R.attr.srcCompat)
    private val flashIcons: Pair<Drawable?, Drawable?>

    init {
        var ta: TypedArray? = null
        // Each style is read through its srcCompat attribute. The pair holds the on icon first and
        // the off icon second, and the finally block recycles whichever TypedArray is still open.
        flashIcons = try {
            ta = context.obtainStyledAttributes(com.dalratix.idplus.sdk.release.R.style.ScannerFlashIcon, styleAttrs)
            val off = ta.getDrawable(0)
            ta.recycle()
            ta = context.obtainStyledAttributes(com.dalratix.idplus.sdk.release.R.style.ScannerFlashIconOn, styleAttrs)
            val on = ta.getDrawable(0)
            on to off
        } finally {
            ta?.recycle()
        }
    }

    fun toggle(flashOn: Boolean) {
        // true shows the on icon, false shows the off icon.
        if (flashOn) {
            setImageDrawable(flashIcons.first)
        } else {
            setImageDrawable(flashIcons.second)
        }
    }
}
