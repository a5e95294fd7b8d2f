/*
 * Flashes a white overlay over the camera view in one of two ways: for a fixed time driven by a
 * countdown timer, or as a fade-in that stays until it is finished. Both start methods share the
 * animating flag. A second start while either animation runs does nothing until the timer ends or
 * finishFrontCameraAnimation resets the flag.
 */
package com.dalratix.idplus.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.util.setIsVisible

internal class CaptureAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val whiteView: View = LayoutInflater.from(context).inflate(
        R.layout.view_capture_animation,
        this,
        true
    ).findViewById<View>(R.id.white_view)!!

    private var animating: Boolean = false

    private var captureTimer: CountDownTimer? = null

    fun startCameraCaptureAnimation(durationMs: Long) {
        if (!animating) {
            // The flag is set at once and the white view shown on the first tick. Both are cleared
            // after durationMs.
            animating = true
            captureTimer = object : CountDownTimer(durationMs, 100) {
                override fun onFinish() {
                    whiteView.setIsVisible(false)
                    animating = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    whiteView.setIsVisible(true)
                }
            }.start()
        }
    }

    /**
     * Also cancels any pending capture timer, so it stops either kind of animation and lets the
     * next start run.
     */
    fun finishFrontCameraAnimation() {
        captureTimer?.cancel()
        captureTimer = null
        whiteView.setIsVisible(false)
        animating = false
    }

    /**
     * Fades the overlay from alpha 0 to 1 over durationMs. Nothing clears the flag afterwards
     * except finishFrontCameraAnimation.
     */
    fun startFrontCameraAnimation(durationMs: Long) {
        if (!animating) {
            animating = true
            whiteView.alpha = 0f
            whiteView.setIsVisible(true)
            whiteView.animate().alpha(1f).duration = durationMs
        }
    }
}
