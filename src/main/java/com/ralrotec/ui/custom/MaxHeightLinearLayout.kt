/*
 * Caps a LinearLayout's height through an optional attribute. When the attribute is set, each
 * measure pass replaces the height spec with an AT_MOST spec of that size, so the layout wraps its
 * content up to the cap.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ralrotec.R

class MaxHeightLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * -1 means no cap; it stays -1 when the attribute is absent.
     */
    private var maxHeight: Int = -1

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout)
            try {
                maxHeight = a.getDimensionPixelSize(0, -1)
            } finally {
                a.recycle()
            }
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightMeasureSpec = if (maxHeight != -1) {
            // The incoming mode and size are replaced, not combined: with a cap of 400, even an
            // EXACTLY 600 spec measures at most 400.
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
