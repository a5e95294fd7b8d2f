/*
 * A ScrollView whose flings start at 46% of the gesture velocity, e.g. 3000 px/s becomes 1380, so
 * they travel less far.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class SmoothScrollView(context: Context, attrs: AttributeSet?) :
    ScrollView(
        context,
        attrs
    ) {

    override fun fling(velocityY: Int) {
        // Dampen the fling velocity
        super.fling((velocityY * .46).toInt())
    }
}
