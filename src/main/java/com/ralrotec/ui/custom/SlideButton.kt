/*
 * Turns a SeekBar into a slide-to-confirm control. A gesture is accepted only if it starts on the
 * thumb. Moves report progress and set crossed once progress passes 70. Release fires
 * onSliderDismissed past 70, then snaps back to 0. Each move and release dereferences the listener
 * with !!, so setSlideButtonListener must be called before any drag.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.SeekBar
import ui.events.SliderListener

class SlideButton(context: Context?, attrs: AttributeSet?) : SeekBar(context, attrs) {

    private var listener : SliderListener? = null

    /**
     * Haptic feedback fires only when the value actually changes: a tap when it becomes true, a
     * release when it becomes false.
     */
    var crossed : Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    rootView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                } else {
                    rootView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_RELEASE)
                }
            } else {
                field = value
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Returning false for a down event outside the thumb means this view receives no
            // further events from that gesture.
            if (!thumb.bounds.contains(event.x.toInt(), event.y.toInt())) {
                return false
            } else {
                rootView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                super.onTouchEvent(event)
            }
        } else {
            // Release is not passed to the SeekBar; progress is reset here instead.
            if (event.action == MotionEvent.ACTION_UP) {
                // Released past the threshold counts as a completed slide
                if (progress > 70) {
                    listener!!.onSliderDismissed()
                }
                crossed = false
                progress = 0
                // The listener always receives 0 after a release.
                listener!!.onSliderMoved(progress)
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                if (progress > 70) {
                    crossed = true
                } else {
                    crossed = false
                }
                // This runs before super handles the move, so the listener gets the progress from
                // the previous event.
                listener!!.onSliderMoved(progress)
                super.onTouchEvent(event)
            } else {
                super.onTouchEvent(event)
            }
        }
        // Every event after an accepted down is consumed.
        return true
    }

    fun setSlideButtonListener(listener: SliderListener?) {
        this.listener = listener
    }

}
