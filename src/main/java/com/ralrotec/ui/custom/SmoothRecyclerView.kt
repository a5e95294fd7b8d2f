/*
 * A RecyclerView that damps flings (horizontal to 60%, vertical to 46%). When verticalFlickAction
 * is set, it feeds intercepted touch events to a VelocityTracker and calls the action on a fast,
 * mainly vertical flick. The tracker is created on the first down, cleared on later downs and
 * recycled on cancel. firstFlickDetected limits the move-based trigger to once per gesture. Events
 * still go to the parent's interception in every case.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SmoothRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun fling(velocityX: Int, velocityY: Int): Boolean {

        // For example, 1000 and 1000 become 600 and 460; the toInt conversion truncates.
        return super.fling((velocityX * 0.6).toInt(), (velocityY * 0.46).toInt())
    }

    private var velocityTracker: VelocityTracker? = null

    /**
     * Reset on a down only when a tracker already exists, and on cancel.
     */
    var firstFlickDetected = false

    var verticalFlickAction: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With no action set, no velocity tracking happens at all.
        if (verticalFlickAction == null) {
            return super.onInterceptTouchEvent(ev)
        }

        val action = ev.actionMasked
        // Find the index of the active pointer and fetch its position
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)
        val x = ev.x
        val y = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                } else {
                    velocityTracker?.clear()
                    firstFlickDetected = false
                }
                velocityTracker?.addMovement(ev)

                val xSpeed = velocityTracker?.xVelocity ?: 0f
                val ySpeed = velocityTracker?.yVelocity ?: 0f

                // Fires when vertical speed dominates horizontal speed and exceeds 1000 in either
                // direction.
                if (ySpeed * ySpeed > xSpeed * xSpeed && abs(velocityTracker?.yVelocity ?: 0f) > 1000f) {
                    verticalFlickAction?.invoke()
                }
                computeScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                // Units of 1000 give velocity in pixels per second.
                velocityTracker?.computeCurrentVelocity(1000)

                // Screen y grows downward, so a velocity below -8000 px/s is a fast upward finger
                // movement.
                if (!firstFlickDetected && (velocityTracker?.yVelocity ?: 0f) < -8000 /* flick up */) {
                    firstFlickDetected = true

                    val xSpeed = velocityTracker?.xVelocity ?: 0f
                    val ySpeed = velocityTracker?.yVelocity ?: 0f
                    // Comparing squares compares magnitudes regardless of sign: y -9000 against x
                    // 3000 gives 81e6 > 9e6, so the action runs.
                    if (ySpeed * ySpeed > xSpeed * xSpeed) {
                        verticalFlickAction?.invoke()
                    }
                }
                computeScroll()
            }
            MotionEvent.ACTION_UP -> {

            }
            MotionEvent.ACTION_CANCEL -> {
                // Only cancel releases the tracker; after an up it is kept and cleared at the next
                // down.
                velocityTracker?.recycle()
                velocityTracker = null
                firstFlickDetected = false
                computeScroll()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
