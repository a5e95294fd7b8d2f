/*
 * A horizontal LinearLayoutManager that routes every smoothScrollToPosition call through a single
 * NewsSmoothScroller built around this manager.
 */
package com.ralrotec.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.NewsSmoothScroller

class NewsLinearLayoutManager(context: Context, val scrollSpeed: Float = 4000F) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(rv: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The rv and state arguments are not used. The same scroller is reused, and only its
        // target is reset on each call.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * This property is initialized during construction, so it is set before any scroll call, even
     * though it is declared after the override.
     */
    private val smoothScroller: NewsSmoothScroller = NewsSmoothScroller(context, this)
}
