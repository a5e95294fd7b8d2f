/*
 * A vertical LinearLayoutManager whose smoothScrollToPosition uses a slower scroller.
 * SpeedScroller spends 200 ms per inch, so scroll time grows with distance and is independent of
 * screen density.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLayoutManager(private var context: Context) : LinearLayoutManager(context, VERTICAL, false), View.OnClickListener {
    override fun onClick(view: View?) {
        TODO("not implemented")
    }

    internal class SpeedScroller(context: Context?) : LinearSmoothScroller(context) {
        private val millisPerInch = 200f

        /**
         * Result is milliseconds per pixel: at 400 dpi, 200/400 gives 0.5 ms. A density of zero or
         * less falls back to 76.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val densityDpi = displayMetrics.densityDpi.toFloat()
            return if (densityDpi > 0) {
                millisPerInch / densityDpi
            } else {
                millisPerInch / 76f
            }
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {

        // A new scroller is made for each call, and its target must be set before
        // startSmoothScroll.
        val smoothScroller: LinearSmoothScroller = SpeedScroller(context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
