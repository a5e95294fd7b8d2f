/*
 * A NestedScrollView that scales fling velocity to 46%, both for its own flings and for flings
 * reported by nested children, so each gesture travels less far.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class SmoothNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(
        context,
        attrs
    ) {

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // For example, a child fling of 5000 is passed on as 2300.
        return super.onNestedFling(target, velocityX * .46f, velocityY * .46f, consumed)
    }

    override fun fling(velocityY: Int) {
        // Dampen the fling velocity
        super.fling((velocityY * .46).toInt())
    }
}
