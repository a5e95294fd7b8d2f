/*
 * Resets the given Lottie view to frame zero when run; the carousel adapter posts it 250 ms after
 * pausing.
 */
package com.ralrotec.ui.debit.carousel

import com.airbnb.lottie.LottieAnimationView

class ResetProgressRunnable(val view: LottieAnimationView) : Runnable {
    override fun run() {
        view.progress = 0f
    }
}
