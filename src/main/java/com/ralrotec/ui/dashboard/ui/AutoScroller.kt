/*
 * Advances a ViewPager one page after each interval, wrapping from the last page to the first,
 * while the pager is attached and the lifecycle is resumed. Every start cancels the pending task
 * and posts one new one, so at most one task is waiting. The task does not repost itself: setting
 * the page fires onPageSelected, which calls start again, and a manual swipe restarts the wait the
 * same way.
 */
package com.ralrotec.ui.dashboard.ui

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

class AutoScroller
constructor(
        private val pager: ViewPager,
        val lifecycle: Lifecycle?,
        private var intervalMillis: Long
) : LifecycleObserver {

    private var running = true

    private var currentPage = pager.currentItem

    // The handler is bound to the looper of the thread that constructs this object.
    private val handler = Handler()

    private val scrollTask: Runnable = Runnable {
        val adapter = pager.adapter
        if (running && adapter != null && adapter.count >= 2) {
            // With three pages, page 2 goes back to 0 and page 0 moves to 1.
            currentPage = if (currentPage >= adapter.count - 1)
                0
            else
                currentPage.inc()
            pager.setCurrentItem(currentPage, true)
        }
    }

    init {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                start()
            }
        })

        pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                stop()
            }
        })

        lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        start()
    }

    fun stop() {
        handler.removeCallbacks(scrollTask)
    }

    fun start() {
        if (running) {
            stop()
            handler.postDelayed(scrollTask, intervalMillis)
        }
    }

    /** How long each page stays before the next one (ms). */
    var delay: Long
        get() = intervalMillis
        set(value) {
            // Only a later start uses the new value; a task already posted keeps its old delay.
            intervalMillis = value
        }

    /** Waits for the next page again from now (after the pages changed). */
    fun restart() = start()
}
